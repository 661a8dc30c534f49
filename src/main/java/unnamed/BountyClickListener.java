/*
 * Shows the bounty on the challenge screen's label, then closes the dialog stored at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.ChallengeActivity;

/** Closes the bounty notice and keeps the bounty shown on the challenge screen. */
public final class BountyClickListener implements DialogInterface.OnClickListener {
    public final ChallengeActivity activity;
    public final DialogInterface dialog;
    public final int bounty;

    public BountyClickListener(ChallengeActivity activity, DialogInterface dialog, int bounty) {
        this.activity = activity;
        this.dialog = dialog;
        this.bounty = bounty;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        // The label reads the bounty title, a colon and the amount; a bounty of 50 gives "<title>:
        // 50".
        activity.bountyLabel.setText(activity.getString(R.string.dialog_bounty_title) + ": " + bounty);
        activity.bountyLabel.setVisibility(View.VISIBLE);
        // Dismisses the stored dialog, not the clicked one passed in.
        dialog.dismiss();
    }
}
