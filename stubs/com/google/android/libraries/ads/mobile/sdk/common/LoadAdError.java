// Stand-in for the GMA next-gen SDK's LoadAdError (see MobileAds.java). Placeholder ads always
// load, so nothing creates one; load callbacks still declare it.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    private LoadAdError() {
    }
}
