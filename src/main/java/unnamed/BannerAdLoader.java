/*
 * On run, fills the holder's ad container with either a native ad or an anchored adaptive banner,
 * depending on the stored format. The native path builds a loader, stores it on the activity and
 * starts it on a new thread. It then either loads an ad or reschedules the refresh. The banner
 * path builds and loads an AdView unless a one-shot skip flag is set. It then posts the result,
 * which may be null, to the container's UI queue.
 */
package unnamed;

import le.lenovo.sudoku.ColorThemePolicy;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

public final class BannerAdLoader implements Runnable {
    public final String adFormat;
    public final int adWidth;
    public final String adUnitId;
    public final BannerLayoutListener holder;

    public BannerAdLoader(BannerLayoutListener holder, String str, int i, int i2, String str2) {
        this.holder = holder;
        this.adFormat = str;
        this.adWidth = i;
        this.adUnitId = str2;
    }

    @Override
    public final void run() {
        String str = this.adFormat;
        BannerLayoutListener bannerLayoutHolder = this.holder;
        SudokuActivity activity = bannerLayoutHolder.activity;
        ViewGroup viewGroup = bannerLayoutHolder.bannerContainer;
        // The format match ignores case, and any other format takes the banner path.
        if (str.equalsIgnoreCase("NativeAdvanced")) {
            viewGroup.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.main_admob_rl2);
            NativeAdLoader2 nativeAdLoader2 = new NativeAdLoader2(activity, activity.nativeAdUnitId);
            activity.bannerAdManager = nativeAdLoader2;
            nativeAdLoader2.callback = new NativeAdSlot(activity, relativeLayout, layoutParams);
            new Thread(new NativeAdRunnable(nativeAdLoader2, 0)).start();
            NativeAdLoader2 nativeAdLoader22 = activity.bannerAdManager;
            nativeAdLoader22.active = true;
            // If an ad is already shown or pending, only the refresh timer is restarted; otherwise
            // a fresh load starts.
            if (!(nativeAdLoader22.nativeAd == null && nativeAdLoader22.pendingAd == null)) {
                nativeAdLoader22.handler.removeCallbacks(nativeAdLoader22.refreshRunnable);
                nativeAdLoader22.handler.postDelayed(nativeAdLoader22.refreshRunnable, nativeAdLoader22.refreshInterval);
                return;
            } else {
                nativeAdLoader22.load(false);
                return;
            }
        }
        viewGroup.removeAllViews();
        AppServices instance = AppServices.getInstance(activity);
        int i3 = this.adWidth;
        String str2 = this.adUnitId;
        instance.container = viewGroup;
        // Full width and wrapped height, aligned to the parent's bottom (12) and centered
        // horizontally (14).
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams2.addRule(12);
        layoutParams2.addRule(14);
        // The container must be a RelativeLayout, or this cast and the later ones throw.
        ViewGroup.LayoutParams layoutParams3 = ((RelativeLayout) instance.container).getLayoutParams();
        AdManager adManager = (AdManager) instance.adConfig;
        AdView ownBanner = null;
        try {
            // skipNext suppresses one banner and is cleared, so the next run builds a banner
            // again; a null view is still posted this time.
            if (adManager.skipNext) {
                adManager.skipNext = false;
            } else {
                AdView adView = new AdView(activity);
                AdSize adSize = AdSize.getLargeAnchoredAdaptiveBannerAdSize(activity, i3);
                BoardStyle themeSettings = ((MyPreferences) AppServices.getInstance(activity).preferences).getColorTheme();
                BaseBundle extras = new Bundle();
                // The background color extra depends on whether the theme is CLASSIC.
                if (themeSettings.owner == ColorThemePolicy.CLASSIC) {
                    extras.putString("color_bg", "bfe7ee");
                } else {
                    extras.putString("color_bg", "596d7c");
                }
                BannerAdRequest.Builder builder = new BannerAdRequest.Builder(str2, adSize);
                BannerLoadCallback callback = new BannerLoadCallback(activity, 6);
                adView.loadAd(builder.build(), callback);
                ownBanner = adView;
            }
        } catch (Exception e) {
            AppServices.logException(e);
        }
        ((RelativeLayout) instance.container).post(new BannerViewPoster(instance, ownBanner, layoutParams2));
        int height = layoutParams3.height;
    }
}
