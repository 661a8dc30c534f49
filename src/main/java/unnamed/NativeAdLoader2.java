package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

import java.util.Collections;

/**
 * The game screen's native ad: loads one ad, hands it to callback (the view that shows it) and
 * loads the next after refreshInterval. While the screen is paused (not active) a loaded ad waits
 * as pendingAd and the next refresh shows it.
 */
public final class NativeAdLoader2 implements NativeAdLoaderCallback {
    public final Activity activity;
    public final String adUnitId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);
    public long refreshInterval = 60000L;
    public boolean active;
    public NativeAd nativeAd;
    public NativeAd pendingAd;
    public NativeAdLoaderCallback callback;

    public NativeAdLoader2(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Loads an ad now; a refresh (true) comes from the timer, anything else from the screen. */
    public void load(boolean refresh) {
        handler.removeCallbacks(refreshRunnable);
        NativeAdLoader.load(new NativeAdRequest.Builder(adUnitId, Collections.singletonList(NativeAd.NativeAdType.NATIVE)).build(), 1, this);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (!active) {
            if (pendingAd != null && pendingAd != ad) {
                pendingAd.destroy();
            }
            pendingAd = ad;
            return;
        }
        show(ad);
    }

    public void show(NativeAd ad) {
        if (pendingAd != null && pendingAd != ad) {
            pendingAd.destroy();
        }
        pendingAd = null;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        if (callback != null) {
            callback.onNativeAdLoaded(ad);
        }
        handler.postDelayed(refreshRunnable, refreshInterval);
    }
}
