// Stand-in for the GMA next-gen SDK's BannerAd (see ../MobileAds.java): the banner an AdView
// loaded and shows.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

public final class BannerAd implements Ad {
    private final AdView view;

    BannerAd(AdView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view.destroy();
    }
}
