/*
 * Defers one tab callback so it can run later: run() calls one of four methods on the owner's
 * callback and passes it the stored extras Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final int what;
    public final Bundle extras;
    public final TabCallbackHolder owner;

    public CallbackRunnable(TabCallbackHolder owner, Bundle extras, int what) {
        this.what = what;
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Codes 0 to 2 each map to a fixed callback. Any other value, such as 3 or -1, falls
        // through to onMinimized.
        switch (what) {
            case 0:
                owner.callback.onUnminimized(extras);
                return;
            case 1:
                owner.callback.onMessageChannelReady(extras);
                return;
            case 2:
                owner.callback.onWarmupCompleted(extras);
                return;
            default:
                owner.callback.onMinimized(extras);
                return;
        }
    }
}
