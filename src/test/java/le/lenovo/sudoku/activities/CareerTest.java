/*
 * Fills the games table with two solved games of one source, then checks that the career screen's
 * counts, total and average time come from them, that replaying the best time opens that game, and
 * that a reset clears the source's stats.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import le.lenovo.sudoku.R;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/** The career screen: stats of the selected source from the games table, and its reset. */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {
    @Test
    public void finishedGamesAreCountedAndResetClearsTheirSource() {
        PuzzleManager.instance = null;
        // A bare activity only gives the puzzle manager a context, so the rows exist before the
        // career screen is created and reads them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SQLiteDatabase db = ((PuzzleDatabaseHelper) PuzzleManager.getInstance(host).first).getWritableDatabase();
        for (int number = 0; number < 2; number++) {
            ContentValues values = new ContentValues();
            values.put("source", "asset:standard_n_1");
            values.put("number", number);
            values.put("solved", true);
            // Timers of 60000 and 120000 ms: the total is 180 s, shown as 3:00, and the average 90
            // s, shown as 1:30.
            values.put("timer", 60000L * (number + 1));
            values.put("modified", System.currentTimeMillis());
            db.insert("games", null, values);
        }
        CareerActivity career = Robolectric.buildActivity(CareerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("asset:standard_n_1", career.currentSource);
        assertEquals("2", career.solvedText.getText().toString());
        assertEquals("3:00", career.timeText.getText().toString());
        assertEquals("1:30", career.averageText.getText().toString());
        // "Play again" on the best time replays the longest solved game, #1
        career.bestText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class, shadowOf(career).getNextStartedActivity()).setup().get();
        // Game 1 is the row with the 120000 ms timer.
        assertEquals(1L, game.puzzleNumber);

        // The reset is reached through the options menu item, which asks for confirmation before
        // clearing.
        career.onOptionsItemSelected(career.menu.findItem(R.id.action_reset));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", career.solvedText.getText().toString());
    }
}
