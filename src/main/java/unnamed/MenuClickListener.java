package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;
import le.lenovo.sudoku.activities.StoreActivity;

/**
 * The home screen's cards, by kind: 0 the card of unfinished games (resume or start a game),
 * 1 new game, 2 daily puzzle, 3 puzzle workshop, 4 challenge, 5 store.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startGame();
                break;
            case 1:
                open(activity, NewGameActivity.class);
                break;
            case 2:
                activity.openDailyPuzzle();
                break;
            case 3:
                open(activity, PuzzleWorkshopActivity.class);
                break;
            case 4:
                open(activity, ChallengeActivity.class);
                break;
            case 5:
                open(activity, StoreActivity.class);
                break;
        }
    }

    /** Opens a screen from home as the home screen's own methods do: not before the licence check has passed. */
    public static void open(MainActivity activity, Class<? extends Activity> screen) {
        if (!activity.signedIn) {
            AppServices.getInstance(activity).showConfirmDialog(activity);
        } else {
            Intent intent = new Intent(activity, screen);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(intent, 11235);
        }
    }
}
