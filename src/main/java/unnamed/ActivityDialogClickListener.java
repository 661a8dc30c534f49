/*
 * Handles button and list clicks for several dialogs shown by a SudokuActivity, choosing the
 * action from the dialogType fixed at construction. Each case calls back into the activity: it
 * sets a color theme, resets the puzzle, deletes saved games for the current source, opens the
 * store or the account screen, or logs an analytics event.
 */
package unnamed;

import le.lenovo.sudoku.ColorThemePolicy;

import android.content.DialogInterface;
import android.content.Intent;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.activities.SudokuActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int dialogType;
    public final SudokuActivity activity;

    public ActivityDialogClickListener(SudokuActivity activity, int dialogType) {
        this.dialogType = dialogType;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.dialogType;
        SudokuActivity activity = this.activity;
        switch (type) {
            // For type 0, `which` is the chosen list index: 0 gives AUTO, 1 CLASSIC and 2 DARK.
            // Any other index leaves the theme unchanged, but the dialog still closes.
            case 0:
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            activity.setColorTheme(ColorThemePolicy.DARK);
                        }
                    } else {
                        activity.setColorTheme(ColorThemePolicy.CLASSIC);
                    }
                } else {
                    activity.setColorTheme(ColorThemePolicy.AUTO);
                }
                dialog.dismiss();
                return;
            case 1:
                activity.resetPuzzle(true);
                return;
            case 2:
                // Deletes every row in the games table whose source column matches the current
                // puzzle source's id, then loads puzzle number 0.
                String[] whereArgs = new String[1];
                whereArgs[0] = activity.puzzleSource.getSourceId();
                ((PuzzleDatabaseHelper) PuzzleManager.getInstance(activity).first).getWritableDatabase().delete("games", "source=?", whereArgs);
                activity.loadPuzzleNumber(0L);
                return;
            // Type 3 closes the dialog, logs the positive answer and opens the store. Type 4 only
            // logs the dismissal and closes.
            case 3:
                dialog.dismiss();
                AppServices.getInstance(activity).logAnalyticsEvent("UserActions", "CommonValue", "SubsPromptPositive");
                activity.startActivity(new Intent(activity, StoreActivity.class));
                return;
            case 4:
                AppServices.getInstance(activity).logAnalyticsEvent("UserActions", "CommonValue", "SubsPromptDismiss");
                dialog.dismiss();
                return;
            // Any type outside 0 to 4 opens the account screen.
            default:
                Intent intent = new Intent(activity, AccountActivity.class);
                intent.addFlags(131072);
                activity.startActivity(intent);
                return;
        }
    }
}
