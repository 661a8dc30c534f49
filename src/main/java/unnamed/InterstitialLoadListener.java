package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Load callback of AdManager.loadInterstitialAd: a loaded ad becomes the manager's current ad, which
 * AppServices.showInterstitialAd shows; a failed load tries again with the count it carries.
 */
public final class InterstitialLoadListener implements AdLoadCallback<InterstitialAd> {
    public final int kind;
    public AdManager manager;
    public SudokuActivity activity;
    public int retryCount;
    public String adUnitId;

    public InterstitialLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        manager.adState = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.loadInterstitialAd(activity, adUnitId, retryCount);
    }
}
