package unnamed;

import androidx.preference.PreferenceManager;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Starts the game screen's guided tour: kind 1 at once, kind 0 only while the tour has not been
 * seen (the isneedinstructionnew setting, which it then clears).
 */
public final class ShowcaseRunnable implements Runnable {
    public final SudokuActivity activity;
    public final int kind;

    public ShowcaseRunnable(SudokuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (!Options.needInstruction) {
                return;
            }
            Options.needInstruction = false;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isneedinstructionnew", false).apply();
        }
        activity.showTutorial();
    }
}
