// Stand-in for the GMA next-gen SDK's NativeAd (see ../MobileAds.java): a placeholder with a
// headline, a body and a call to action; it has no icon, price, store, rating or advertiser.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.Image;

public final class NativeAd implements Ad {
    private final MediaContent mediaContent = new MediaContent();

    public enum NativeAdType {
        NATIVE
    }

    NativeAd() {
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public void destroy() {
    }
}
