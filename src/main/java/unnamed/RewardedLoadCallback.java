package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.HashMap;

/**
 * Load callback of AdManager.loadRewardedAd: a loaded ad is kept under its unit id and the screen
 * that asked may offer it; a failed load tries again with the count it carries, and once
 * loadRewardedAd gives up the screen hears that no ad can be had.
 */
public final class RewardedLoadCallback implements AdLoadCallback<RewardedAd> {
    public final AdManager manager;
    public final int type;
    public final Activity activity;
    public final RewardListener listener;
    public final String adUnitId;
    public final int retryCount;

    public RewardedLoadCallback(AdManager manager, int type, Activity activity, RewardListener listener,
                                String adUnitId, int retryCount) {
        this.manager = manager;
        this.type = type;
        this.activity = activity;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.retryCount = retryCount;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // Before initialize has made the map (a screen opened without the home screen) the map is
        // made here, so the ad is kept and the screen that asked hears of it.
        if (manager.rewardedAds == null) {
            manager.rewardedAds = new HashMap<>();
        }
        manager.rewardedAds.put(adUnitId, ad);
        if (listener != null) {
            listener.onButtonEnable();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (retryCount < 5) {
            manager.loadRewardedAd(activity, type, listener, retryCount);
        } else if (listener != null) {
            listener.onLimitReached();
        }
    }
}
