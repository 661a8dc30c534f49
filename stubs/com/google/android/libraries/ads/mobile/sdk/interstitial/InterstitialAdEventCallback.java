// Stand-in for the GMA next-gen SDK's InterstitialAdEventCallback (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface InterstitialAdEventCallback extends FullScreenContentCallback {
}
