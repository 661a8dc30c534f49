// Stand-in for the GMA next-gen SDK's Ad (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.common;

public interface Ad {
    void destroy();
}
