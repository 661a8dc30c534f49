// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: receives the user agent once known.
package com.vungle.ads.internal.platform;

public interface PlatformCallback {
    void onResult(String userAgent);
}
