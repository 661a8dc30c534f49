// Stand-in for the GMA next-gen SDK's NativeAdRequest (see ../MobileAds.java).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;

import java.util.List;

public final class NativeAdRequest extends AdRequest {
    private NativeAdRequest(String adUnitId) {
        super(adUnitId);
    }

    public static final class Builder {
        private final String adUnitId;

        /** A placeholder is always a plain native ad, whatever types are asked for. */
        public Builder(String adUnitId, List<NativeAd.NativeAdType> types) {
            this.adUnitId = adUnitId;
        }

        /** A placeholder has no video to start muted or not. */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(adUnitId);
        }
    }
}
