/*
 * Shows each finish dialog inside a minimal Host activity and checks what the dialog displays and
 * which choice code it passes back through GameActivity.onFinishDialogResult. Host keeps the last
 * choice, which stays at -1 until a dialog reports one.
 */
package le.lenovo.sudoku.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import le.lenovo.sudoku.R;

import unnamed.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class FinishDialogsTest {
    /**
     * Public and static so Robolectric can create it. It implements GameActivity so the dialogs
     * have somewhere to report their result.
     */
    public static class Host extends AppCompatActivity implements GameActivity {
        int choice = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so appcompat views inflate with AppTheme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onFinishDialogResult(int choice) {
            this.choice = choice;
        }
    }

    private Host show(DialogFragment dialog) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "finish");
        // show only commits a transaction. Idling runs it, so the dialog's view exists when the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void challengeResultGoesOnToTheNextPuzzle() {
        ChallengeFinishDialog dialog = new ChallengeFinishDialog();
        Host host = show(dialog);
        // With no reward given, the dialog shows "x0" and its container holds one child.
        assertEquals("x0", ((TextView) dialog.getView().findViewById(R.id.challenge_finish_reward)).getText().toString());
        assertEquals(1, dialog.container.getChildCount());

        dialog.getView().findViewById(R.id.challenge_finish_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK reports choice 3 and removes the dialog.
        assertEquals(3, host.choice);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dailyResultShowsTheRewardAndClosesTheGame() {
        DailyPuzzleFinishDialog dialog = new DailyPuzzleFinishDialog();
        Host host = show(dialog);
        assertEquals(" 2", ((TextView) dialog.getView().findViewById(R.id.daily_reward_reward)).getText().toString());

        dialog.getView().findViewById(R.id.daily_finish_ok).performClick();
        // No idle is needed here because the daily dialog reports choice 1 during the click
        // itself.
        assertEquals(1, host.choice);
    }

    @Test
    public void puzzleResultStaysUpUntilOkGoesOn() {
        PuzzleFinishDialog dialog = new PuzzleFinishDialog();
        Host host = show(dialog);
        assertTrue(dialog.isAdded());

        // The dialog was still added before this click. OK then reports 3 and removes it.
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, host.choice);
        assertFalse(dialog.isAdded());
    }
}
