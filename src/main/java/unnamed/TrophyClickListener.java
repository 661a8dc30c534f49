package unnamed;

import android.view.View;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/** Kind 0: a tap on the month's unfinished trophy tells what completing the month pays. */
public final class TrophyClickListener implements View.OnClickListener {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public TrophyClickListener(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppServices.getInstance(activity).showMessageText(activity, view,
                activity.getString(R.string.dp_trophy_hint, activity.monthlyReward), 1);
    }
}
