package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Events of the interstitial AppServices.showInterstitialAd shows: once it closes the ad is used up
 * and the game screen continues from the step that asked for it.
 */
public final class InterstitialCallback implements InterstitialAdEventCallback {
    public final AdManager manager;
    public final FragmentActivity activity;
    public final int callerId;

    public InterstitialCallback(AdManager manager, FragmentActivity activity, int callerId) {
        this.manager = manager;
        this.activity = activity;
        this.callerId = callerId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.adState = null;
        if (activity instanceof SudokuActivity) {
            ((SudokuActivity) activity).continueAfterInterstitial(callerId);
        }
    }
}
