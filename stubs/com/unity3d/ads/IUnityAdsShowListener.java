// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: told how showing an ad ended.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, String message);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
