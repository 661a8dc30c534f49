package unnamed;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/**
 * Shows the daily puzzle screen's gold balance in its indicator whenever it changes
 * (DispatchHolder's kind 26, moved here).
 */
public class DailyBalanceObserver implements StateObserver {

    public Object value;

    public DailyBalanceObserver(DailyPuzzleActivity activity) {
        this.value = activity;
    }

    @Override
    public void onStateChanged(Object position) {
        ((DailyPuzzleActivity) this.value).goldIndicator.setValue((Integer) position);
    }
}
