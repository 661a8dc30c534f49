package unnamed;

import androidx.lifecycle.Observer;

import events.GoldChange;
import le.lenovo.sudoku.activities.ChallengeActivity;

/**
 * Shows each gold change of the challenge screen on its action-bar indicator.
 */
public final class ChallengeChangeObserver implements Observer<GoldChange> {
    public final ChallengeActivity activity;

    public ChallengeChangeObserver(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GoldChange change) {
        activity.goldIndicator.show(change);
    }
}
