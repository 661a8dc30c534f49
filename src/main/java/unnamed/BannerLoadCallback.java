package unnamed;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.Objects;

/**
 * The banner's load callback (BannerAdLoader, type 6; it stood in DispatchHolder): the AdView that
 * BannerAdLoader posts into the container shows a loaded banner itself.
 */
public class BannerLoadCallback implements AdLoadCallback<BannerAd> {
    public Object value;
    public final int type;

    public BannerLoadCallback(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Objects.toString(error);
    }

    /**
     * DispatchHolder posted DispatchRunnable task 3 here, which is the auth-result task and throws
     * ClassCastException on a banner, so nothing more is posted.
     */
    @Override
    public void onAdLoaded(BannerAd bannerAd) {
        Objects.toString(bannerAd);
    }
}
