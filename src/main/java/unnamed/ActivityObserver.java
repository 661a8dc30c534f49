package unnamed;

import androidx.lifecycle.Observer;

import events.GoldChange;
import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/**
 * Kind 25: shows each gold change of the daily puzzle screen on its action-bar indicator.
 */
public final class ActivityObserver implements Observer<GoldChange> {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public ActivityObserver(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(GoldChange change) {
        activity.goldIndicator.show(change);
    }
}
