package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import le.lenovo.sudoku.helpers.AppOpenManager;

/**
 * Load callback of AppOpenManager: a loaded ad is kept with its load time; a failed load tries
 * again with the next attempt number, which AppOpenManager.loadAd bounds.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final int attempt;

    public AppOpenLoadCallback(AppOpenManager manager, int attempt) {
        this.manager = manager;
        this.attempt = attempt;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
        manager.isLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.isLoading = false;
        manager.loadAd(attempt + 1);
    }
}
