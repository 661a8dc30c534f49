package unnamed;

import androidx.fragment.app.DialogFragment;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Shows a finish dialog on the game screen once its delay has passed (the finish effects run
 * first). kind tells the finishes apart: 0 daily, 1 workshop, 2 challenge or playback, 3 a single
 * puzzle; it names the dialog's fragment.
 */
public final class DialogShowRunnable implements Runnable {
    public final SudokuActivity activity;
    public final DialogFragment dialog;
    public final int kind;

    public DialogShowRunnable(SudokuActivity activity, DialogFragment dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.show(activity.getSupportFragmentManager(), "finish" + kind);
    }
}
