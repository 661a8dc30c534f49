// Stand-in for the GMA next-gen SDK's MediaView (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Paints grey, or clear for null content, rather than showing the ad's media.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        setBackgroundColor(content == null ? Color.TRANSPARENT : Color.rgb(0xcc, 0xcc, 0xcc));
    }
}
