package unnamed;

import androidx.lifecycle.Observer;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Shows the game screen's gold balance in its action-bar indicator whenever the balance changes.
 */
public final class SudokuStateObserver implements Observer<Integer> {
    public final SudokuActivity activity;

    public SudokuStateObserver(SudokuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer balance) {
        activity.goldIndicator.setValue(balance);
    }
}
