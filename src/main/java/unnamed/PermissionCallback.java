package unnamed;

import androidx.activity.result.ActivityResultCallback;

import le.lenovo.sudoku.activities.ChallengeActivity;

/** The notification permission's answer: the challenge screen updates its menu when it resumes. */
public final class PermissionCallback implements ActivityResultCallback {
    public final ChallengeActivity activity;
    public final int kind;

    public PermissionCallback(ChallengeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object granted) {
        activity.refreshPending = true;
    }
}
