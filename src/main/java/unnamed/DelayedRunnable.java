package unnamed;

import le.lenovo.sudoku.activities.ChallengeActivity;

/**
 * The challenge screen's posted tasks: kind 4 rebuilds the menu after a resume (gold and the
 * notification item; the record is not fetched again), kind 5 opens a plain game of the shown
 * source from the new-game button.
 */
public final class DelayedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((ChallengeActivity) owner).invalidateOptionsMenu();
        } else {
            ChallengeActivity activity = ((ChallengeClickListener) owner).activity;
            new PuzzleManager(28, activity, PuzzleManager.getInstance(activity))
                    .startNextPuzzle(activity.currentSourceId, "SinglePlayer");
        }
    }
}
