// Stand-in for the Vungle (Liftoff) Ads SDK, which no registry here serves: hands the system's user agent to a callback.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void a(AndroidPlatform platform, PlatformCallback callback) {
        callback.onResult(System.getProperty("http.agent"));
    }
}
