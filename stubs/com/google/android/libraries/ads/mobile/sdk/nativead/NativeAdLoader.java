// Stand-in for the GMA next-gen SDK's NativeAdLoader (see ../MobileAds.java): loads the asked
// number of placeholder native ads.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Handler;
import android.os.Looper;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, int count, NativeAdLoaderCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            handler.post(() -> callback.onNativeAdLoaded(new NativeAd()));
        }
    }
}
