/*
 * Plays an asset puzzle on the game screen through simulated taps and keypad presses: entries,
 * undo and redo, the pencil key, a paid check, solving to the finish, the hint panel, and the
 * video offer when gold is short. open builds a fresh game with both singletons reset. tap turns a
 * row and column into a touch on the overlay, key presses a keypad button by label and drains the
 * main looper, and solve fills every non-given cell from the known solution. EditorTest reuses tap
 * and key.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.SudokuPuzzleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppServices;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/** The game screen as the new-game sheet opens it: an asset puzzle in SinglePlayer mode. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    public static SudokuActivity open() {
        // Resetting both singletons makes getInstance build a fresh manager and fresh services for
        // each game, so gold and stored games start anew.
        PuzzleManager.instance = null;
        AppServices.instance = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startNextPuzzle on a bare host activity starts the game intent, from which the game
        // screen is then built.
        new PuzzleManager(28, host, PuzzleManager.getInstance(host)).startNextPuzzle("asset:standard_n_1", "SinglePlayer");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SudokuActivity.class, intent).setup().get();
    }

    static void tap(SudokuActivity game, int row, int col) {
        SudokuPuzzleView view = game.puzzleView;
        int[] board = new int[2];
        int[] overlay = new int[2];
        view.getLocationOnScreen(board);
        game.touchOverlay.getLocationOnScreen(overlay);
        // Touches go to the overlay, so the board's screen position is taken relative to it, then
        // padding and the cell centre are added; for example col 2 lands at paddingLeftPx + 2.5 ×
        // cellWidth from the board's left edge.
        float x = board[0] - overlay[0] + view.paddingLeftPx + (col + 0.5F) * view.cellWidth;
        float y = board[1] - overlay[1] + view.paddingTopPx + (row + 0.5F) * view.cellHeight;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place are read as one tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            game.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    static void key(SudokuActivity game, String label) {
        game.keypadButtons.get(label).performClick();
        // Draining the main looper runs the posted UI updates before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters the known solution from the end, since tapping the selected cell (0,0) again would deselect it. */
    static void solve(SudokuActivity game) {
        // Solution values are zero-based, so adding 1 gives the key label; for example a stored 8
        // is keyed as "9".
        for (int r = 8; r >= 0; r--) {
            for (int c = 8; c >= 0; c--) {
                if (!game.puzzle.isGiven(r, c)) {
                    tap(game, r, c);
                    key(game, String.valueOf(game.puzzle.solution.values[r][c] + 1));
                }
            }
        }
    }

    @Test
    public void keypadEntriesUndoRedoCheckAndTheSolvedBoardFinishes() throws InterruptedException {
        SudokuActivity game = open();
        assertEquals(3, game.gameState);
        // standard_n_1's first line starts ".837...6.": the first cell is empty
        tap(game, 0, 0);
        key(game, "5");
        // Digit d is stored as bit d − 1, so a 5 gives 1 << 4 = 16.
        assertEquals(1 << 4, game.puzzle.getCell(0, 0).bits);
        // 5 is wrong there (the answer is 9): a paid check says so
        game.itemManager.addGold(50, "test");
        key(game, "check");
        // Polls up to 5 s for the toast, draining the main looper, because the check result
        // arrives later.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(game.getString(R.string.board_has_errors), ShadowToast.getTextOfLatestToast());
        key(game, "undo");
        assertTrue(game.puzzle.getCell(0, 0).isEmpty());
        key(game, "redo");
        assertEquals(1 << 4, game.puzzle.getCell(0, 0).bits);
        // The pencil key turns the cell's entry into a pencil mark
        key(game, "pencil");
        assertTrue(game.puzzle.getCell(0, 0).noteMode);
        // Two undos revert the pencil change and then the entry, leaving the cell empty.
        key(game, "undo");
        key(game, "undo");
        assertTrue(game.puzzle.getCell(0, 0).isEmpty());

        // The check solved the board; fill in its answer
        solve(game);
        // After the last entry the state moves to 4; idling two seconds lets the delayed finish
        // fragment appear, and one row must be recorded in finishedgames.
        assertEquals(4, game.gameState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(game.getSupportFragmentManager().findFragmentByTag("finish3"));
        assertEquals(1, DatabaseUtils.queryNumEntries(((PuzzleDatabaseHelper) PuzzleManager.getInstance(game).first).getReadableDatabase(), "finishedgames"));
    }

    @Test
    public void aHintRequestShowsTheHintPanel() throws InterruptedException {
        SudokuActivity game = open();
        key(game, "hint");
        // Polls up to 5 s until the hint sequence has been computed.
        for (int i = 0; i < 500 && game.hintLayout.hintSequence == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(game.hintLayout.hintSequence);
        assertEquals(View.VISIBLE, game.hintLayout.getVisibility());
    }

    @Test
    public void withTooLittleGoldTheCheckOffersAVideoForGold() {
        SudokuActivity game = open();
        key(game, "check");
        // With no gold added, the check opens a dialog whose positive button offers a video and is
        // enabled.
        Button video = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(game.getString(R.string.watch_video), video.getText().toString());
        assertTrue(video.isEnabled());
    }
}
