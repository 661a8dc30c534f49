// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: a load asked for before the SDK is up fails at once.
package com.vungle.ads.internal;

import com.vungle.ads.internal.load.AdLoadCallback;
import com.vungle.ads.internal.load.AdLoadRequest;

public final class VungleInternal {
    public static void a(AdLoadRequest request, AdLoadCallback callback) {
        callback.onFailure("Vungle is not initialized: " + request.placementId);
    }
}
