package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import le.lenovo.sudoku.activities.LeaderBoardActivity;
import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.leaderboard.PageFragment;

/**
 * Buttons of the app's small dialogs: the settings' premium prompt (0 opens the store, 1 closes
 * it), the leaderboard's reset confirmation (2 resets), the reward notice (5 closes it) and a
 * leaderboard page's replay confirmation (7 replays).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                ((Activity) owner).startActivity(new Intent((Activity) owner, StoreActivity.class));
                return;
            case 2:
                ((LeaderBoardActivity) owner).resetGames(true);
                return;
            case 7:
                PageFragment.startPuzzle((PageFragment) owner, true);
                return;
            default:
                dialog.dismiss();
        }
    }
}
