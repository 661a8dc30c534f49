// Stand-in for the legacy Google Mobile Ads API (com.google.android.gms:play-services-ads), which
// no registry here serves in full. Like the next-gen stand-in (MobileAds.java there), its ads load
// at once as plain placeholders and report their callbacks. No networking.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
