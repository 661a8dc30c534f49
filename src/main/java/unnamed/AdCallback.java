package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

/**
 * Told when the ads SDK has started. Kind 0 (home screen) preloads a rewarded ad when none is
 * ready; kind 1 (splash) needs nothing more, as the splash schedules its own launch.
 */
public final class AdCallback implements OnAdapterInitializationCompleteListener {
    public final Activity activity;
    public final int kind;

    public AdCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdapterInitializationComplete(InitializationStatus status) {
        if (kind == 0) {
            AdManager adManager = (AdManager) AppServices.getInstance(activity).adConfig;
            if (!adManager.isRewardedAdReady(0)) {
                adManager.loadRewardedAd(activity, 0, null, 0);
            }
        }
    }
}
