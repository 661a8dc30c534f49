package unnamed;

import le.lenovo.sudoku.activities.SudokuActivity;

/** Hands the reward of a watched rewarded ad to the game screen (IndexedRunnable kind 13). */
public final class RewardHandler {
    public final SudokuActivity activity;

    public RewardHandler(SudokuActivity activity) {
        this.activity = activity;
    }
}
