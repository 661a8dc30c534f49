package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import le.lenovo.sudoku.helpers.AppOpenManager;

/**
 * Show callback of AppOpenManager: a shown ad is used up, so once it is dismissed the next one
 * loads.
 */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final int kind;

    public AppOpenContentCallback(AppOpenManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd(0);
    }
}
