package unnamed;

import androidx.lifecycle.Observer;

import le.lenovo.sudoku.activities.ChallengeActivity;

/**
 * Shows the challenge screen's gold balance in its action-bar indicator whenever it changes.
 */
public final class ChallengeBalanceObserver implements Observer<Integer> {
    public final ChallengeActivity activity;

    public ChallengeBalanceObserver(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer balance) {
        activity.goldIndicator.setValue(balance);
    }
}
