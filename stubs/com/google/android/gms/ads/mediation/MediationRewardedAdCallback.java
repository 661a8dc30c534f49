// Stand-in for the Google Mobile Ads mediation rewarded ad callback (play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onUserEarnedReward();
}
