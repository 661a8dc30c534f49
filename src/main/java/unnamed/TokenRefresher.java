/*
 * Keeps a single refresh task pending on a handler, timed to run a margin before the token
 * expires.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.firebase_auth_api.zze;

public final class TokenRefresher {
    public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");
    public zze handler;
    public QueueDrainer refreshTask;
    public volatile long delaySeconds;
    public volatile long expiryTimeMillis;
    public long marginMillis;

    public final void scheduleRefresh() {
        long startTime = expiryTimeMillis - marginMillis;
        logger.v(CommonUtils.joinLong(startTime, "Scheduling refresh for "));
        handler.removeCallbacks(refreshTask);
        long nowMillis = DefaultClock.getInstance().currentTimeMillis();

        // The delay is cut to whole seconds and never goes negative: 1999 ms left after the margin
        // posts after 1000 ms, and an expiry already past posts at once.
        delaySeconds = Math.max(expiryTimeMillis - nowMillis - marginMillis, 0L) / 1000L;
        handler.postDelayed(refreshTask, delaySeconds * 1000L);
    }
}
