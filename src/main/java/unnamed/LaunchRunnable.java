package unnamed;

import android.os.Handler;
import android.os.Looper;

import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.activities.SplashScreenActivity;

/**
 * Kind 1 opens the home screen. Kind 0 runs when full-screen ads are allowed: it keeps the splash
 * up a little longer, so that an app-open ad can show over it, and schedules the launch in the
 * splash's handler, where showing an ad removes it and closing the ad launches instead. It loads
 * the app-open ad for the splash, which shows it once loaded.
 */
public final class LaunchRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final int kind;

    public LaunchRunnable(SplashScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.launchMainActivity();
            return;
        }
        activity.handler = new Handler(Looper.getMainLooper());
        activity.launchRunnable = new LaunchRunnable(activity, 1);
        activity.handler.postDelayed(activity.launchRunnable, 3000L);
        AppOpenAdManager.getInstance((SudokuApplication) activity.getApplication()).loadAd(0, new ScreenAdCallback(activity, 0));
    }
}
