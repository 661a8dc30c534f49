package unnamed;

import androidx.activity.result.ActivityResultCallback;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/** Kind 15: the answer to the daily puzzle screen's notification request updates its menu. */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public PermissionResultCallback(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.refreshMenu();
    }
}
