package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * A dialog button that closes its dialog (kinds 2 and 4); kind 1 is the game screen's workshop
 * post dialog, whose name field is kept on dismiss to be filled in again when it reopens.
 */
public final class DismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final Object dialog;
    public final int kind;
    public final SudokuActivity activity;
    public final TextView nameInput;

    public DismissListener(int kind) {
        this(null, kind);
    }

    public DismissListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = null;
        this.nameInput = null;
    }

    public DismissListener(SudokuActivity activity, TextView nameInput, int kind) {
        this.dialog = null;
        this.kind = kind;
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        (dialog != null ? (DialogInterface) dialog : clicked).dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        activity.pendingName = nameInput.getText().toString();
    }
}
