/*
 * Handles the two finish-dialog buttons, selected by v. Both close the dialog while allowing state
 * loss, then act on the listener, which must be a SudokuActivity for the casts to succeed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.dialogs.MotionFinishDialog;

public final class MotionFinishClickListener implements View.OnClickListener {
    public final int v;
    public final MotionFinishDialog dialog;
    public final GameActivity listener;

    public MotionFinishClickListener(MotionFinishDialog dialog, GameActivity listener, int v) {
        this.v = v;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.v) {
        case 0:
            // Outside single-player mode, the dialog's host activity is also finished before the
            // next puzzle is requested.
            if (!"SinglePlayer".equals(this.dialog.mode)) {
                Activity activity = this.dialog.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            this.dialog.dismissAllowingStateLoss();
            if (this.listener != null) {
                ((SudokuActivity) this.listener).nextPuzzle();
            }
            break;
        default:
            // Any non-zero v ends the game by finishing the listener activity.
            this.dialog.dismissAllowingStateLoss();
            if (this.listener != null) {
                ((SudokuActivity) this.listener).finish();
            }
        }
    }
}
