/*
 * Registers and unregisters back-invocation callbacks on an activity's OnBackInvokedDispatcher.
 * The dispatcher and callback handles are taken as Object and cast, so passing the wrong type
 * throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object obj, BackCallbackTarget callback) {
        Objects.requireNonNull(callback);
        BackCallbackAdapter backCallbackAdapter = new BackCallbackAdapter(callback, 0);
        PlatformApi.registerBackCallback((OnBackInvokedDispatcher) obj, backCallbackAdapter);
        // The returned adapter is the handle to pass to unregisterBackCallback later.
        return backCallbackAdapter;
    }

    public static void unregisterBackCallback(Object obj, Object obj2) {
        OnBackInvokedCallback callback = PlatformApi.toBackCallback(obj2);
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(callback);
    }
}
