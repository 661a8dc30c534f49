package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * The sign-in button of the workshop detail screen's post dialog (kind 0), shown to a signed-out
 * player: it opens the account screen.
 */
public final class SkipLoginListener implements DialogInterface.OnClickListener {
    public final PuzzleDetailActivity activity;
    public final int kind;

    public SkipLoginListener(PuzzleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
