package le.lenovo.sudoku.helpers;

import java.util.HashMap;

import unnamed.AppOpenAdManager;
import unnamed.CallTracker;
import unnamed.LifecycleEvent;

/**
 * Adapts lifecycle callbacks to the manager, forwarding only ON_START and only once per tracker.
 */
public class AppOpenManager_LifecycleAdapter {
    public final AppOpenAdManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    public final void callMethods(LifecycleEvent event, boolean onAny, CallTracker tracker) {
        boolean hasTracker = tracker != null;
        // Catch-all (onAny) dispatches and every other event are ignored here.
        if (!onAny && event == LifecycleEvent.ON_START) {
            // Without a tracker there is no record of earlier calls, so onStart is forwarded every
            // time.
            if (hasTracker) {
                // Remember that onStart was dispatched so it is not delivered twice
                HashMap calledMethods = tracker.calledMethods;
                Integer previous = (Integer) calledMethods.get("onStart");
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                calledMethods.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.manager.onStart();
        }
    }
}
