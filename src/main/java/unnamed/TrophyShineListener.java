package unnamed;

import android.view.ViewTreeObserver;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/**
 * Once the daily puzzle screen is laid out, puts its shine behind the month's trophy, centred on
 * it, as ShineLayoutListener does in the finish dialogs.
 */
public final class TrophyShineListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DailyPuzzleActivity activity;

    public TrophyShineListener(DailyPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ShineLayoutListener.placeShine(this, activity.monthIcon, activity.contentLayout, activity.shineView);
    }
}
