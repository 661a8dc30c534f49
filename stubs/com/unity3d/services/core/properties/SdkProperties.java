// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: its callbacks that report a failed initialisation on the main thread.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkProperties {
    public static void c(InitializationListener listener, String message) {
        listener.onInitializationFailed(message);
    }

    public static void b(IUnityAdsInitializationListener listener, String message) {
        listener.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, message);
    }
}
