/*
 * Receives the Audience Network SDK's initialization result, records whether it succeeded, and
 * passes that outcome to the callback of every queued request, wrapping a failure message in an
 * AdError first.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class FacebookInitManager implements AudienceNetworkAds.InitListener {
    public static FacebookInitManager instance;
    public boolean initializing = false;
    public boolean success = false;
    public final ArrayList pendingListeners = new ArrayList();

    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Cleared as soon as a result arrives, whether or not it succeeded.
        this.initializing = false;
        this.success = initResult.isSuccess();
        ArrayList listeners = this.pendingListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PendingInitRequest request = (PendingInitRequest) listeners.get(i);
            if (initResult.isSuccess()) {
                request.callback.onInitializationSucceeded();
            } else {
                AdError adError = new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook");
                request.callback.onInitializationFailed(adError.getMessage());
            }
        }
        // Emptied after dispatch so each queued request is notified exactly once.
        listeners.clear();
    }
}
