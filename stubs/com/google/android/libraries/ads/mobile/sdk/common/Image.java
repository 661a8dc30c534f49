// Stand-in for the GMA next-gen SDK's native-ad Image (see MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.common;

import android.graphics.drawable.Drawable;

public final class Image {
    private final Drawable drawable;

    public Image(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
