package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.ChallengeActivity;

/**
 * Kind 1: a tap on the challenge screen's gold indicator offers the earn-gold dialog.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ChallengeActivity activity;
    public final int kind;

    public ActivityClickListener(ChallengeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppServices.getInstance(activity).showRateDialog(activity, activity.store);
    }
}
