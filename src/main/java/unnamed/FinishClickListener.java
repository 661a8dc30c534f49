package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * The buttons of the finish dialogs, as MotionFinishClickListener is for the motion one: v 0 goes
 * on to the next puzzle, anything else closes the game; the dialog is dismissed either way.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final GameActivity listener;
    public final int v;

    public FinishClickListener(DialogFragment dialog, GameActivity listener, int v) {
        this.dialog = dialog;
        this.listener = listener;
        this.v = v;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
        if (this.listener != null) {
            this.listener.onFinishDialogResult(this.v == 0 ? 3 : 1);
        }
    }
}
