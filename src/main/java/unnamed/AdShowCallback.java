package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Events of the interstitial AdManager.showOnStart shows when play starts: once it closes the ad is
 * used up and the next one is loaded.
 */
public final class AdShowCallback implements InterstitialAdEventCallback {
    public final AppServices helper;
    public final SudokuActivity activity;

    public AdShowCallback(AppServices helper, SudokuActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager manager = (AdManager) helper.adConfig;
        manager.adState = null;
        manager.loadInterstitialAd(activity, manager.interstitialAdUnitId, 0);
    }
}
