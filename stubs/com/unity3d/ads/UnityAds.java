// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: the result kinds its callbacks carry.
package com.unity3d.ads;

public final class UnityAds {
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INTERNAL_ERROR }
}
