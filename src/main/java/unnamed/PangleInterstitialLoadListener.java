/*
 * Passes Pangle interstitial load results to the state object held in the holder's target. On
 * success it reports that state to the load callback and keeps both the returned ad callback and
 * the loaded ad. On failure it converts the code and message to an AdError and reports that.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

public final class PangleInterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final InterstitialHolder holder;
    public PangleInterstitialLoadListener(InterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(Object value) {
        PAGInterstitialAd interstitialAd = (PAGInterstitialAd) value;

        InterstitialState instance = (InterstitialState) holder.target;
        instance.interstitialAdCallback = instance.loadCallback.onSuccess(instance);
        // The ad is stored only after onSuccess returns, so onSuccess still sees the earlier
        // interstitialAd.
        instance.interstitialAd = interstitialAd;
    }

    @Override
    public final void onError(int i, String errorMessage) {
        AdError boss = MiscUtils.createPangleAdsError(i, errorMessage);

        String tag = PangleMediationAdapter.TAG;
        ((InterstitialState) holder.target).loadCallback.onFailure(boss);
    }
}
