/*
 * Passes lifecycle events on to the app-open ad manager. Only a specific (not onAny) ON_START
 * reaches manager.onStart(); when a logger is supplied, its approveCall check can block the call,
 * and every other event is ignored.
 */
package le.lenovo.sudoku.helpers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import unnamed.AppOpenAdManager;

public class AppOpenManager_LifecycleAdapter {
    public final AppOpenAdManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger tracker) {
        boolean hasTracker = tracker != null;
        if (!onAny && event == Lifecycle.Event.ON_START) {
            if (hasTracker) {
                // Remember that onStart was dispatched so it is not delivered twice
                if (!tracker.approveCall("onStart", 1)) {
                    return;
                }
            }
            this.manager.onStart();
        }
    }
}
