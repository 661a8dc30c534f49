// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: one show request, whose end is reported to its listener.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ShowOperationState {
    public final String placementId;
    public final IUnityAdsShowListener listener;

    public ShowOperationState(String placementId, IUnityAdsShowListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void b(ShowOperationState state, String message) {
        state.listener.onUnityAdsShowFailure(state.placementId, message);
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
        state.listener.onUnityAdsShowComplete(state.placementId, completion);
    }
}
