// Stand-in for the GMA next-gen SDK's full-screen ad event callback (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }
}
