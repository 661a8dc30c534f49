package unnamed;

import com.google.android.ump.ConsentInformation;

import le.lenovo.sudoku.activities.SplashScreenActivity;

/**
 * Runs when the splash title has slid in: when the consent held allows ads, they are requested and
 * the launch scheduled, unless the consent steps did that already.
 */
public final class AnimationEndAction implements Runnable {
    public final SplashScreenActivity activity;

    public AnimationEndAction(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (((ConsentInformation) ConsentInfoHolder.sharedInstance.delegate).canRequestAds()) {
            activity.requestAdsThenLaunch();
        }
    }
}
