package unnamed;

import le.lenovo.sudoku.activities.SudokuActivity;

/** The game screen of a board check (TaskDispatcher kind 14), and whether its timer stops first. */
public final class TimerHolder {
    public SudokuActivity activity;
    public boolean stopTimer;
}
