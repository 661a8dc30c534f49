/*
 * Handles three click actions on the challenge screen, chosen by which. Case 0 shows a progress
 * dialog and subscribes a PlaybackLoadListener to the playbacks node for the activity's
 * currentSourceId in Firebase Realtime Database. Case 1 runs the checks for starting a challenge
 * and, if they pass, spends gold and starts the next puzzle. Any other value hands a
 * DelayedRunnable to the UI thread.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.dialogs.SimpleDialog;
import le.lenovo.sudoku.R;

public final class ChallengeClickListener implements View.OnClickListener {
    public final int which;
    public final ChallengeActivity activity;

    public ChallengeClickListener(ChallengeActivity challengeActivity, int i) {
        this.which = i;
        this.activity = challengeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ChallengeActivity challengeActivity = this.activity;
                SimpleDialog simpleDialog = new SimpleDialog();
                Bundle createStringBundle = CommonUtils.createStringBundle("type", "Progress");
                createStringBundle.putString("msg", challengeActivity.getString(R.string.loading_video));
                simpleDialog.setArguments(createStringBundle);
                DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("playbacks").child(challengeActivity.currentSourceId);
                PlaybackLoadListener objectHolder = new PlaybackLoadListener(this, simpleDialog);
                node.addValueEventListener(objectHolder);
                // The cancel action receives both the node and the listener registered on it.
                simpleDialog.cancelAction = new PuzzleManager(11, node, objectHolder);
                simpleDialog.show(challengeActivity.getSupportFragmentManager(), "");
                return;
            case 1:
                ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this.activity).profile;
                int i = 2;
                // Holder ids of two characters or fewer make the click do nothing.
                if (this.activity.holderId.length() > 2) {
                    if (this.activity.holderId.equals(profile.userId)) {
                        this.activity.showMessage(0, this.activity.getResources().getString(R.string.challenge_own_record));
                    } else {
                        PuzzleManager store = PuzzleManager.getInstance(this.activity);
                        int i2 = DifficultyLevels.table(10)[this.activity.difficultyGallery.selectedIndex];
                        store.getClass();
                        // The same count serves both as the number of solved games required and as
                        // the gold spent. With an ordinal of 3 this gives 5, while an ordinal of 7
                        // gives 1, which is raised to the floor of 2.
                        int needed = 8 - JsonUtils.ordinal(i2);
                        // at least two puzzles are always required
                        if (needed >= 2) {
                            i = needed;
                        }
                        int solved = store.countSolvedGames();
                        // When too few games are solved, the message shows the required count and
                        // the activity's defaultMode.
                        if (solved < i) {
                            this.activity.showMessage(0, String.format(this.activity.getString(R.string.challenge_more_solved_needed), Integer.valueOf(i), this.activity.defaultMode));
                        } else if (profile.isSignedIn()) {
                            // The entry gold is paid only once a source id exists, and the
                            // challenge starts only if the payment succeeds.
                            if (this.activity.currentSourceId != null && this.activity.store.spendGold(i, "ChampionChallenge")) {
                                new PuzzleManager(28, (Object) this.activity, (Object) PuzzleManager.getInstance(this.activity)).startNextPuzzle(this.activity.currentSourceId, "SingleChallenge");
                            }
                        } else {
                            // Signed-out players get a dialog instead, with its <br> tags replaced
                            // by spaces; -1 and -2 are the positive and negative button slots.
                            AlertDialog a = new MaterialAlertDialogBuilder(this.activity).create();
                            a.setMessage(this.activity.getString(R.string.challenge_not_sent).replace("<br>", " "));
                            a.setButton(-1, this.activity.getString(R.string.ok), new ChoiceClickListener(0, this, a));
                            a.setButton(-2, this.activity.getString(R.string.cancel), new DismissListener(a, 3));
                            a.show();
                        }
                    }
                }
                return;
            default:
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it.
                this.activity.runOnUiThread(new DelayedRunnable(this, 5));
                return;
        }
    }
}
