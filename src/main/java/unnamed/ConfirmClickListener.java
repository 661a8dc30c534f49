package unnamed;

import android.content.DialogInterface;

import le.lenovo.sudoku.activities.CareerActivity;

/** The career screen's confirmed dialogs: kind 0 resets the shown source, kind 1 plays it again. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final CareerActivity activity;
    public final int kind;

    public ConfirmClickListener(CareerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.resetProgress(true);
        } else {
            CareerActivity.startGameIfUnlocked(activity, true);
        }
    }
}
