// Stand-in for the GMA next-gen SDK's InterstitialAd (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd;
import com.google.android.libraries.ads.mobile.sdk.common.Loads;

public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    /**
     * Ignores the request and always delivers; the real SDK's load can fail.
     */
    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        Loads.deliver(new InterstitialAd(), callback);
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        setCallback(callback);
    }
}
