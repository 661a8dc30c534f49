/*
 * Keeps the shared ForegroundOwner in step with the app's background state. Going to the
 * background sets inBackground and cancels the refresher's pending task. Returning clears the flag
 * and reschedules the refresh only while activeCount is above zero.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ForegroundOwner owner;

    public BackgroundStateListener(ForegroundOwner foregroundOwner) {
        this.owner = foregroundOwner;
    }

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean isInBackground) {
        if (isInBackground) {
            this.owner.inBackground = true;
            this.owner.refresher.handler.removeCallbacks(this.owner.refresher.refreshTask);
            return;
        }
        this.owner.inBackground = false;
        ForegroundOwner foregroundOwner = this.owner;
        // inBackground was set false just above, so in practice activeCount alone decides whether
        // a refresh is scheduled.
        if (foregroundOwner.activeCount > 0 && !foregroundOwner.inBackground) {
            this.owner.refresher.scheduleRefresh();
        }
    }
}
