package unnamed;

import android.content.DialogInterface;

/** A dialog's cancel button: closes the dialog. The code names the dialog it serves. */
public final class ClickCodeListener implements DialogInterface.OnClickListener {
    public final int code;

    public ClickCodeListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
