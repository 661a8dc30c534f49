package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.dialogs.MotionFinishDialog;

/**
 * The finish dialog's content stays invisible until the dialog shows; then it appears and its
 * motion layout runs the entrance transition.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MotionFinishDialog dialog;
    public final View view;

    public DialogShowListener(MotionFinishDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface shown) {
        view.setVisibility(View.VISIBLE);
        ((MotionLayout) view.findViewById(R.id.motion_base)).transitionToEnd();
    }
}
