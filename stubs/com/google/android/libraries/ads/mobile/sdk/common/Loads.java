// Part of the GMA next-gen SDK stand-in (see MobileAds.java): hands a loaded ad to its callback
// on the main thread.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Handler;
import android.os.Looper;

public final class Loads {
    private Loads() {
    }

    public static <T> void deliver(T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
