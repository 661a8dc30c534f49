package unnamed;

import android.widget.RelativeLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

/**
 * Posted on the banner container by BannerAdLoader: puts the game screen's own banner into
 * AppServices' container with the given layout. A skipped or failed load posts no banner, and
 * then nothing is added.
 */
public final class BannerViewPoster implements Runnable {
    public final AppServices services;
    public final AdView banner;
    public final RelativeLayout.LayoutParams layoutParams;

    public BannerViewPoster(AppServices services, AdView banner, RelativeLayout.LayoutParams layoutParams) {
        this.services = services;
        this.banner = banner;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        if (banner != null) {
            ((RelativeLayout) services.container).addView(banner, layoutParams);
        }
    }
}
