package unnamed;

import le.lenovo.sudoku.activities.SplashScreenActivity;

/**
 * What AppOpenAdManager tells the splash once its app-open ad is done with (closed or failed to
 * show): the splash goes on to the home screen.
 */
public final class OnShowAdCompleteListener {
    public final SplashScreenActivity splashActivity;

    public OnShowAdCompleteListener(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onShowAdComplete() {
        splashActivity.launchMainActivity();
    }
}
