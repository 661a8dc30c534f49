// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: told how an ad load ended.
package com.vungle.ads.internal.load;

public interface AdLoadCallback {
    void onFailure(String message);
}
