package unnamed;

import android.content.DialogInterface;

import le.lenovo.sudoku.activities.NewGameActivity;

/** The new-game screen's delete prompt (kind 6): yes deletes the shown source's progress. */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final NewGameActivity activity;
    public final int kind;

    public DialogConfirmListener(NewGameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDelete(true);
    }
}
