/*
 * Drives the custom puzzle editor end to end under Robolectric, with a local puzzle server shared
 * by both tests through WorkshopTest's static start and stop. One test enters a puzzle while
 * signed out, saves it to the custom list and plays it. The other signs in, posts the same puzzle,
 * finds it first in the workshop list and checks that a like raises its count. Both tests reach
 * the editor through edit, which needs the workshop's pick button to start it, and workshop
 * reopens the workshop list for the second test.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import java.time.Duration;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The custom grid editor (SudokuActivity with "custom" set) as the workshop opens it: saved to the custom puzzles, or posted (10046) and liked (10048). */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The 81 characters are the cells row by row, with '.' for an empty cell; edit keys every
     * other character in as a given, and the first test compares the played board against this
     * same string.
     */
    static final String PUZZLE = "..9.3..4..1.7...2..4...29.3.9......16.3...8.5...6......3...........8.....2.46.3.7";

    @BeforeClass
    public static void startServer() throws Exception {
        // Starting the server once for the class lets both tests post to and read from the same
        // server; stopServer shuts it after the last test.
        WorkshopTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        WorkshopTest.stopServer();
    }

    /** Opens the editor with the workshop's pick button, enters the givens and opens the post dialog. */
    static SudokuActivity edit(PuzzleWorkshopActivity workshop) {
        // The click only records the start intent; NewGameTest.open then builds the editor from
        // that intent, so the click has to come first.
        workshop.primaryFab.performClick();
        SudokuActivity editor = NewGameTest.open(workshop, SudokuActivity.class);
        // Cell i sits at row i / 9 and column i % 9; for example i = 2 holds '9', so row 0, column
        // 2 is tapped and "9" keyed, while '.' cells are skipped and stay blank.
        for (int i = 0; i < 81; i++) {
            if (PUZZLE.charAt(i) != '.') {
                PlayTest.tap(editor, i / 9, i % 9);
                PlayTest.key(editor, PUZZLE.substring(i, i + 1));
            }
        }
        // The menu item opens the post dialog that callers fetch with
        // ShadowDialog.getLatestDialog; each test then picks its own button.
        shadowOf(editor).clickMenuItem(R.id.menu_post_workshop);
        return editor;
    }

    /**
     * Opens the workshop from its home card and returns the fragment tagged "puzzles" only after
     * its list holds at least one item, so callers can read index 0 at once.
     */
    static WorkshopPuzzleFragment workshop(MainActivity home) throws Exception {
        home.findViewById(R.id.menuCardView4).performClick();
        PuzzleWorkshopActivity workshop = NewGameTest.open(home, PuzzleWorkshopActivity.class);
        WorkshopPuzzleFragment puzzles = (WorkshopPuzzleFragment) workshop.getSupportFragmentManager().findFragmentByTag("puzzles");
        WorkshopTest.waitFor(() -> puzzles.dataList.size() > 0);
        return puzzles;
    }

    @Test
    public void aPuzzleEnteredInTheEditorIsSavedToTheCustomListAndPlays() throws Exception {
        // The route runs home, new game card, online label, custom list, its add button, workshop,
        // then the editor.
        NewGameActivity newGame = NewGameTest.open(NewGameTest.withClick(NewGameTest.home(), R.id.menuCardView2), NewGameActivity.class);
        newGame.onlineLabel.performClick();
        CustomGameActivity customs = NewGameTest.open(newGame, CustomGameActivity.class);
        customs.findViewById(R.id.fab).performClick();
        edit(NewGameTest.open(customs, PuzzleWorkshopActivity.class));
        // signed out, the dialog offers to save instead of posting
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Rebuilding the custom screen from its own intent reloads the list, in which the saved
        // puzzle must be the only entry and be numbered #1.
        customs = Robolectric.buildActivity(CustomGameActivity.class, customs.getIntent()).setup().get();
        assertEquals(1, customs.adapter.getItemCount());
        assertEquals("#1", ((TextView) customs.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.event_number)).getText().toString());
        customs.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SudokuActivity game = NewGameTest.open(customs, SudokuActivity.class);
        assertEquals(PUZZLE, game.puzzleView.toPuzzleString());
        // A freshly opened game is expected in state 3, the same value PlayTest checks right after
        // opening.
        assertEquals(3, game.gameState);
    }

    @Test
    public void aPuzzlePostedFromTheEditorIsListedInTheWorkshopAndALikeIsCounted() throws Exception {
        String claims = "{\"sub\":\"ann\",\"name\":\"Ann\"}";
        // The credential's token has three dot-separated parts, the middle one being the claims in
        // URL-safe Base64 without line breaks; being signed in makes the dialog offer posting
        // rather than saving.
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(
                "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".sig", null));
        try {
            MainActivity home = NewGameTest.home();
            home.findViewById(R.id.menuCardView4).performClick();
            SudokuActivity editor = edit(NewGameTest.open(home, PuzzleWorkshopActivity.class));
            AlertDialog post = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextView) post.findViewById(R.id.post_name)).setText("Ann's");
            // The positive button sends the post with the name typed into the dialog.
            post.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // the server's acceptance hides the progress; two seconds later the editor plays the posted puzzle
            WorkshopTest.waitFor(() -> post.findViewById(R.id.post_progress).getVisibility() == View.INVISIBLE);
            assertEquals("Your puzzle is posted. Opening it…", ((TextView) post.findViewById(R.id.post_hint)).getText().toString());
            // Advancing the main looper two seconds runs the delayed step that opens the posted
            // puzzle, after which the editor's source id names the workshop entry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("puzzle_workshop:Anns", editor.puzzleSource.getSourceId()); // the name field drops the quote

            WorkshopPuzzleFragment puzzles = workshop(home);
            // The newly posted puzzle is expected at the head of the list.
            assertEquals(PUZZLE, ((WorkshopPuzzleItem) puzzles.dataList.get(0)).puzzleStr);
            PuzzleDetailActivity detail = WorkshopTest.detail(puzzles, 0, 0);
            assertEquals("Anns", detail.titleView.getText().toString());
            detail.likeIcon.performClick();
            WorkshopTest.waitFor(() -> detail.likeCountView.getText().toString().equals("1"));
            // Calling workshop again reopens the list, so the like count comes from a fresh load
            // rather than from the item already held.
            assertEquals(1, ((WorkshopPuzzleItem) workshop(home).dataList.get(0)).likeCount);
        } finally {
            // Signing out in finally keeps the signed-in state from reaching later tests even when
            // an assertion fails.
            FirebaseAuth.getInstance().signOut();
        }
    }
}
