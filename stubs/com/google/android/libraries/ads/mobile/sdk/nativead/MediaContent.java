// Stand-in for the GMA next-gen SDK's MediaContent (see ../MobileAds.java): a placeholder ad's
// media is a plain grey area.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class MediaContent {
    MediaContent() {
    }
}
