// Stand-in for the GMA next-gen SDK's OnAdapterInitializationCompleteListener (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(InitializationStatus status);
}
