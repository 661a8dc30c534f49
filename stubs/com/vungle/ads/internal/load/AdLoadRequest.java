// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: one ad load for a placement.
package com.vungle.ads.internal.load;

public class AdLoadRequest {
    public final String placementId;

    public AdLoadRequest(String placementId) {
        this.placementId = placementId;
    }
}
