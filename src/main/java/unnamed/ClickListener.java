package unnamed;

import android.content.DialogInterface;

import le.lenovo.sudoku.activities.MainActivity;

/**
 * Dialog buttons, by kind: 4 closes the dialog; 5 shares the app (target: MainActivity);
 * 8 puts the rate prompt off (target: AppServices).
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(int kind) {
        this(null, kind);
    }

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 5) {
            MainActivity.showSupportDialog((MainActivity) target);
        } else if (kind == 8) {
            ((AppServices) target).logAnalyticsEvent("UserActions", "CommonValue", "RateLater");
        }
        dialog.dismiss();
    }
}
