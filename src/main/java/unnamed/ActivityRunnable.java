package unnamed;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/** Kind 17: after the finished month's trophy has grown, it shrinks back to its size. */
public final class ActivityRunnable implements Runnable {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public ActivityRunnable(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.monthIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300);
    }
}
