package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

/**
 * Where the game screen shows a loaded native ad (TaskDispatcher kind 10): its container and
 * layout. As the native ad loader's callback it hands each ad to the UI thread.
 */
public final class NativeAdSlot implements NativeAdLoaderCallback {
    public Object activity;
    public Object container;
    public Object layoutParams;

    public NativeAdSlot(Activity activity, Object container, Object layoutParams) {
        this.activity = activity;
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((Activity) activity).runOnUiThread(new TaskDispatcher(this, nativeAd, false, 10));
    }
}
