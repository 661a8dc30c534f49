package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/** Loader which loads rewarded ads. */
public final class RewardedAdLoader {
    /**
     * Loads a rewarded ad with the given {@link AdRequest}.
     *
     * @param adRequest the request for the ad
     */
    public static ads_mobile_sdk.if2 loadRewardedAd(AdRequest adRequest) {
        ads_mobile_sdk.x80 config = ((ads_mobile_sdk.x80) ads_mobile_sdk.aq0.c.getValue()).c;
        // The request type is fixed to REWARDED, and the same request fills both request
        // arguments. Both flags are false.
        return (ads_mobile_sdk.if2) new ads_mobile_sdk.ib0(config, adRequest, adRequest, ads_mobile_sdk.ij2.REWARDED, Boolean.FALSE, Boolean.FALSE).i.get();
    }
}
