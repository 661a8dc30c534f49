package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class CrashGuard {
    public static final Set<Object> crashedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static boolean enabled = false;

    // Remembers the crashing object and, if allowed, reports the exception.
    public static final void handleCrash(Object instance, Throwable exception) {
        if (!enabled) {
            return;
        }
        crashedObjects.add(instance);
        com.facebook.n sdkInstance = com.facebook.n.a;
        if (!com.facebook.e0.c()) {
            return;
        }
        ExceptionReporter.report(exception);
        ViewLayoutUtils.createReport(exception, ReportType.CrashShield).save();
    }
}
