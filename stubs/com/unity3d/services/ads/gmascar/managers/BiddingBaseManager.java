// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: keeps the last signals or the reason none could be had.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public BiddingSignals signals;
    public String failure;

    public static void a(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }

    public static void b(BiddingBaseManager manager, String failure) {
        manager.failure = failure;
    }
}
