/*
 * Carries a session id, a left/top/right/bottom rectangle and an extras Bundle so that running
 * this Runnable later delivers them to the owner's listener in one onActivityLayout call.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityLayoutRunnable implements Runnable {
    public final LayoutHost owner;
    public final int sessionId;
    public final int layoutRight;
    public final int layoutLeft;
    public final int layoutTop;
    public final int layoutBottom;
    public final Bundle extras;

    public ActivityLayoutRunnable(LayoutHost owner, int sessionId, int layoutLeft, int layoutTop, int layoutRight, int layoutBottom, Bundle extras) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.layoutLeft = layoutLeft;
        this.layoutTop = layoutTop;
        this.layoutRight = layoutRight;
        this.layoutBottom = layoutBottom;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The listener is read from owner only when run executes, so whichever listener is set at
        // that moment receives the call.
        ActivityLayoutListener listener = this.owner.listener;
        listener.onActivityLayout(this.sessionId, this.layoutLeft, this.layoutTop, this.layoutRight, this.layoutBottom, this.extras);
    }

}
