// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: the bidding signals gathered for a request.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
    public final String rvSignal;
    public final String interstitialSignal;

    public BiddingSignals(String rvSignal, String interstitialSignal) {
        this.rvSignal = rvSignal;
        this.interstitialSignal = interstitialSignal;
    }
}
