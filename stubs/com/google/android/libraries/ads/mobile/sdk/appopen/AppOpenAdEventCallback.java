// Stand-in for the GMA next-gen SDK's AppOpenAdEventCallback (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface AppOpenAdEventCallback extends FullScreenContentCallback {
}
