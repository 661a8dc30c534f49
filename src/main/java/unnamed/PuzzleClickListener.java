package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/**
 * Kind 1: a tap on the daily puzzle screen's gold indicator offers the earn-gold dialog.
 */
public final class PuzzleClickListener implements View.OnClickListener {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public PuzzleClickListener(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppServices.getInstance(activity).showRateDialog(activity, activity.rewardManager);
    }
}
