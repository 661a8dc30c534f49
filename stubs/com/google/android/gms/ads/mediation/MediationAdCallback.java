// Stand-in for the Google Mobile Ads mediation ad callback (play-services-ads), which no registry
// here serves: the events TaggedDelegate reports.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
