// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk),
// which no registry here serves. An ad service is not rebuilt: every ad loads at once as a plain
// placeholder, shows that placeholder and reports its callbacks on the main thread. No networking.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private static float appVolume = 1f;
    private static boolean appMuted;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig config,
                                  OnAdapterInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onAdapterInitializationComplete(new InitializationStatus()));
        }
    }

    public static void setUserControlledAppVolume(float volume) {
        appVolume = volume;
    }

    public static void setUserMutedApp(boolean muted) {
        appMuted = muted;
    }
}
