// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: why an ad load failed.
package com.vungle.ads.internal.load;

public class LoadFailure {
    public final String message;

    public LoadFailure(String message) {
        this.message = message;
    }
}
