package unnamed;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * The game screen's command target: commands of its undo history act on its board and timer.
 */
public final class HistoryListener implements CommandTarget {
    public final SudokuActivity activity;

    public HistoryListener(SudokuActivity activity) {
        this.activity = activity;
    }

    @Override
    public Board getBoard() {
        return activity.puzzle;
    }

    @Override
    public GameTimer getTimer() {
        return activity.timer;
    }
}
