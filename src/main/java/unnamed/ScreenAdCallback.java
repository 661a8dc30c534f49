package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

import le.lenovo.sudoku.activities.ResumeGameActivity;

/**
 * An ad callback bound to a screen in target: type 9 takes the resume list's native ads for
 * ResumeGameActivity; type 0 holds the splash screen for AppOpenAdManager's load callback.
 */
public final class ScreenAdCallback implements NativeAdLoaderCallback {

    public final int type;
    public Object target;

    public ScreenAdCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Both ad callbacks move to the UI thread and differ only in their payload and task code.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((ResumeGameActivity) target)
                .runOnUiThread(new ScreenTaskRunnable(this, nativeAd, false, 28));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError err) {
        ((ResumeGameActivity) target)
                .runOnUiThread(new ScreenTaskRunnable(this, err, false, 29));
    }
}
