// Stand-in for the legacy Google Mobile Ads FullScreenContentCallback (see AdRequest.java).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
