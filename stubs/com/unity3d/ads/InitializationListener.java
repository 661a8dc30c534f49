// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: the SDK's internal initialisation listener.
package com.unity3d.ads;

public interface InitializationListener {
    void onInitializationFailed(String message);
}
