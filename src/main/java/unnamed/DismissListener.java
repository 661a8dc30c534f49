package unnamed;

import android.content.DialogInterface;

/** A dialog button that closes its dialog (kinds 2 and 4). */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final Object dialog;
    public final int kind;

    public DismissListener(int kind) {
        this(null, kind);
    }

    public DismissListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        (dialog != null ? (DialogInterface) dialog : clicked).dismiss();
    }
}
