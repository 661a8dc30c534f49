package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

/** The workshop list's native ads: each loaded ad is queued and put into the list where it fits. */
public final class AdLoadCallback implements NativeAdLoaderCallback {
    public final WorkshopPuzzleFragment fragment;

    public AdLoadCallback(WorkshopPuzzleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.pendingAds.add(nativeAd);
        fragment.insertPendingAds();
    }
}
