/*
 * Records objects whose code crashed and, when automatic app event logging is on, passes the
 * exception to the Facebook SDK's analyzer and saves it as crash-shield instrument data.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class CrashGuard {
    /**
     * The set is backed by a WeakHashMap, so being recorded here does not keep an object from
     * being garbage collected.
     */
    public static final Set<Object> crashedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static boolean enabled = false;

    // Remembers the crashing object and, if allowed, reports the exception.
    public static final void handleCrash(Object instance, Throwable exception) {
        // While disabled, nothing is recorded or reported.
        if (!enabled) {
            return;
        }
        crashedObjects.add(instance);
        FacebookSdk sdkInstance = FacebookSdk.INSTANCE;
        // The object stays recorded even when reporting is skipped.
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return;
        }
        ExceptionAnalyzer.execute(exception);
        InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield).save();
    }
}
