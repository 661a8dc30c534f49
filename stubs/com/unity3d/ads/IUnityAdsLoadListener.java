// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: told how an ad load ended.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
