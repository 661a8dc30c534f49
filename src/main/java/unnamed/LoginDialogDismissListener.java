package unnamed;

import android.content.DialogInterface;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * Closing the workshop detail screen's post dialog (kind 0) stops its observer, which watches the
 * view model's state for the activity's lifetime.
 */
public final class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PuzzleDetailActivity activity;
    public final PostDialogObserver observer;
    public final int kind;

    public LoginDialogDismissListener(PuzzleDetailActivity activity, PostDialogObserver observer, int kind) {
        this.activity = activity;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.viewModel.state.removeObserver(observer);
    }
}
