package unnamed;

import android.content.DialogInterface;

/** A dialog's cancel button: closes the dialog. kind names the dialog (9 theme, 10 reset puzzle, 11 reset all). */
public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCloseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
