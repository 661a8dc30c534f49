/*
 * Routes a tap on a home-screen button to one MainActivity action; since kind is final, each
 * listener instance always does the same action.
 */
package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.LeaderBoardActivity;
import le.lenovo.sudoku.activities.MainActivity;

/** The home screen's buttons, by kind: 0 play, 1 invite friends, 2 hall of fame, 3 account. */
public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActionClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 to 3 matches no case, so the tap is ignored.
        switch (kind) {
            case 0:
                activity.startGame();
                break;
            case 1:
                activity.showRewardDialog();
                break;
            case 2:
                // The leaderboard screen opens through MenuClickListener.open with its class, not
                // through a method of the activity.
                MenuClickListener.open(activity, LeaderBoardActivity.class);
                break;
            case 3:
                activity.openAccount(false);
                break;
        }
    }
}
