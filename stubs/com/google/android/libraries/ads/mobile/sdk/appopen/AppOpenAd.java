// Stand-in for the GMA next-gen SDK's AppOpenAd (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd;
import com.google.android.libraries.ads.mobile.sdk.common.Loads;

public final class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    /**
     * The request is ignored and a new ad is always delivered, whereas the real SDK fetches one
     * and can fail.
     */
    public static void load(AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        Loads.deliver(new AppOpenAd(), callback);
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
        setCallback(callback);
    }
}
