package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * Runs when the game started from a workshop puzzle's detail screen returns, so that startGame,
 * which sets transitionStarted, can start a game again.
 */
public final class PuzzleResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PuzzleDetailActivity activity;

    public PuzzleResultCallback(PuzzleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.transitionStarted = false;
    }
}
