/*
 * Sends a request, then resends it while the response shows a retryable failure, waiting between
 * attempts with a randomized backoff that doubles each time, for at most ten minutes from the
 * call. Each attempt rebuilds its tokens from the stored config and header provider. The boolean
 * chooses whether the context is passed along. Another thread can stop further attempts by setting
 * cancelled, which is read after each sleep.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.Random;

public final class AdRequestRetrier {

    public static final RetrySleeper sleeper = new RetrySleeper();
    public static final Clock clock = DefaultClock.getInstance();
    public static final Random random = new Random();
    public volatile boolean cancelled;
    public final Context context;
    public final RequestConfig requestInfo;
    public final HeaderProvider headerProvider;

    public AdRequestRetrier(Context context, RequestConfig requestInfo, HeaderProvider headerProvider) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.headerProvider = headerProvider;
    }

    public final void sendWithRetry(RequestInfo requestInfo, boolean z) {
        Preconditions.checkNotNull(requestInfo);
        // Backoff in ms goes 1000, 2000, 4000, 8000, 16000, 32000, then stays at 32000, because
        // doubling only happens while it is below 30000.
        int elapsedRealtime = 1000;
        // Deadline is ten minutes after the call. A retry is skipped when the coming backoff would
        // end past it, though jitter can overrun it by up to 249 ms.
        long elapsedRealtime2 = clock.elapsedRealtime() + 600000;
        if (z) {
            String recordKey = RequestTokens.configToken(this.requestInfo);
            String updatedHeaders = RequestTokens.headerToken(this.headerProvider);
            requestInfo.sendWithContext(context, recordKey, updatedHeaders);
        } else {
            requestInfo.send(RequestTokens.configToken(this.requestInfo), RequestTokens.headerToken(this.headerProvider));
        }
        while (true) {
            if (!(((long) elapsedRealtime) + clock.elapsedRealtime() <= elapsedRealtime2) || requestInfo.isSuccessful()) {
                return;
            }
            int i = requestInfo.responseCode;
            // only server errors, timeouts, throttling and network failures (-2) are retried
            if (((i >= 500 && i < 600) || i == -2 || i == 429 || i == 408) ? false : true) {
                return;
            }
            try {
                // Adds 0 to 249 ms of random jitter, so a backoff of 4000 sleeps between 4000 and
                // 4249 ms.
                int i2 = elapsedRealtime + random.nextInt(250);
                Thread.sleep(i2);
                if (elapsedRealtime < 30000) {
                    int i3 = requestInfo.responseCode;
                    // A network failure (-2) resets the backoff to 1000 ms instead of doubling it,
                    // but only while the backoff is still below 30000.
                    elapsedRealtime = i3 != -2 ? elapsedRealtime * 2 : 1000;
                }
                if (this.cancelled) {
                    return;
                }
                // Cleared before resending so the next loop check reads this attempt's outcome
                // rather than the previous one.
                requestInfo.error = null;
                requestInfo.responseCode = 0;
                if (z) {
                    String recordKey2 = RequestTokens.configToken(this.requestInfo);
                    String updatedHeaders2 = RequestTokens.headerToken(this.headerProvider);
                    requestInfo.sendWithContext(context, recordKey2, updatedHeaders2);
                } else {
                    requestInfo.send(RequestTokens.configToken(this.requestInfo), RequestTokens.headerToken(this.headerProvider));
                }
            } catch (InterruptedException unused) {
                // Restores the interrupt flag for the caller and abandons the remaining retries.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
