/*
 * Exercises the ways a game is started: the quick sheet, the new game screen's variant and
 * difficulty galleries, the resume list, and online packs bought with gold from a local server.
 * Its static helpers are shared with the other activity tests. home resets the manager and starts
 * the app, and withClick clicks a card and returns home so calls can chain. open builds whichever
 * screen the last click started, and game checks the source and number in the started game intent.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.dialogs.NewGameSheetDialog;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.PuzzleServer;
import unnamed.AppServices;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/** Starting a game: the quick sheet, the new game screen with its online packs, and resume (custom puzzles: EditorTest). */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    static MainActivity home() throws Exception {
        PuzzleManager.instance = null; // the database of this test's app
        // Installing the certificate before the start keeps the licence dialog away, so the home
        // cards open their screens.
        HomeStart.installSigningCertificate();
        return HomeStart.startHome();
    }

    static SQLiteDatabase database(MainActivity home) {
        // The tests write rows straight into this database's games table to set up played or
        // unfinished games.
        return ((PuzzleDatabaseHelper) PuzzleManager.getInstance(home).first).getWritableDatabase();
    }

    static void game(Activity screen, String source, long number) {
        // Takes the next started intent, which Robolectric removes from its queue; the -1 default
        // makes a missing number extra fail the check.
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(SudokuActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(source, game.getStringExtra("le.lenovo.sudoku.puzzleSourceId"));
        assertEquals(number, game.getLongExtra("le.lenovo.sudoku.puzzleNumber", -1));
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Failing here when the click started a different screen gives a clear error; showFrames
        // then lets the new screen lay out before callers touch its views.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        HomeStart.showFrames(opened, 300);
        return opened;
    }

    @Test
    public void theQuickSheetStartsTheNextUnplayedAssetPuzzle() throws Exception {
        MainActivity home = home();
        // Marking puzzle 0 of standard_n_5 as solved makes the sheet start number 1 of that level,
        // shown as "#2" in the title because the screen counts from one.
        ContentValues played = new ContentValues();
        played.put("source", "asset:standard_n_5");
        played.put("number", 0);
        played.put("solved", 1);
        database(home).insert("games", null, played);
        home.findViewById(R.id.menuCardView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewGameSheetDialog sheet = null;
        // Keeps the last NewGameSheetDialog among the shown fragments; if none is shown, sheet
        // stays null and the next line fails.
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            sheet = shown instanceof NewGameSheetDialog ? (NewGameSheetDialog) shown : sheet;
        }
        assertEquals(10, sheet.mainList.getAdapter().getItemCount());
        sheet.rootView.findViewById(R.id.cardView_diff5).performClick();
        // Peeking leaves the intent queued for game() to take, and the same intent then builds the
        // game whose title is read.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        game(home, "asset:standard_n_5", 1);
        // the game plays under the level's name picked on the sheet
        assertEquals(((TextView) sheet.rootView.findViewById(R.id.textView_diff5)).getText() + " #2",
                Robolectric.buildActivity(SudokuActivity.class, intent).setup().get().toolbar.getTitle().toString());
    }

    @Test
    public void theNewGameScreenListsVariantsAndDifficultiesAndPlaysThePick() throws Exception {
        NewGameActivity screen = open(withClick(home(), R.id.menuCardView2), NewGameActivity.class);
        RecyclerView variants = screen.findViewById(R.id.rv_gallery);
        RecyclerView difficulties = screen.findViewById(R.id.rv_gallery2);
        assertEquals(10, variants.getAdapter().getItemCount());
        assertEquals(8, difficulties.getAdapter().getItemCount());
        // Scrolling to item 6 and running frames creates its view holder, since
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        variants.scrollToPosition(6);
        HomeStart.showFrames(screen, 200);
        // Variant 6 with difficulty 2 must lead to asset:squiggly_x_3, none of whose 100 puzzles
        // has been played, so number 0 starts.
        variants.findViewHolderForAdapterPosition(6).itemView.performClick();
        difficulties.findViewHolderForAdapterPosition(2).itemView.performClick();
        HomeStart.showFrames(screen, 1000);
        assertEquals("0/100", ((TextView) screen.findViewById(R.id.progress_text)).getText().toString());
        screen.playButton.performClick();
        game(screen, "asset:squiggly_x_3", 0);
    }

    static MainActivity withClick(MainActivity home, int card) {
        home.findViewById(card).performClick();
        return home;
    }

    @Test
    public void resumeListsAnUnfinishedGameOpensAndDeletesIt() throws Exception {
        MainActivity home = home();
        // An unsolved row for puzzle 4 of standard_h_2 with a 61 s timer; the resume list must
        // show it as "Easy #5", one more than its stored number.
        ContentValues unfinished = new ContentValues();
        unfinished.put("source", "asset:standard_h_2");
        unfinished.put("number", 4);
        unfinished.put("type", 2);
        unfinished.put("timer", 61000L);
        unfinished.put("solved", 0);
        unfinished.put("created", System.currentTimeMillis());
        unfinished.put("modified", System.currentTimeMillis());
        database(home).insert("games", null, unfinished);
        // With an unfinished game stored and the card refreshed, the first card opens the resume
        // list rather than the quick sheet of the first test.
        home.updateRewardCard();
        ResumeGameActivity resume = open(withClick(home, R.id.menuCardView1), ResumeGameActivity.class);
        RecyclerView.ViewHolder row = resume.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Easy #5", ((TextView) row.itemView.findViewById(R.id.game_description)).getText().toString());
        row.itemView.findViewById(R.id.game_content).performClick();
        game(resume, "asset:standard_h_2", 4);
        row.itemView.findViewById(R.id.game_delete).performClick();
        // The delete button on the same row removes the game, leaving no unsolved games.
        assertEquals(0, PuzzleManager.getInstance(resume).countUnsolvedGames());
    }

    @Test
    public void anOnlinePackCostingMoreGoldThanHeldIsRefusedAndDownloadedWithEnough() throws Exception {
        PuzzleServer server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
        System.setProperty("server_base_url", server.url());
        try {
            MainActivity home = home();
            MyPreferences preferences = (MyPreferences) AppServices.getInstance(home).preferences;
            // The counter that getCounter reads is set to 4 through its stored preference, too
            // little for the pack.
            preferences.getEditor().putInt("newrtptssmatill", 4).commit();
            NewGameActivity screen = open(withClick(home, R.id.menuCardView2), NewGameActivity.class);
            screen.onlineCheckBox.setChecked(true);
            // Polls up to 5 s, draining the main looper, until the online list has loaded and the
            // next button is enabled.
            for (int i = 0; i < 500 && !screen.nextButton.isEnabled(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            screen.nextButton.performClick();
            AlertDialog packs = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            packs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The refusal shows no progress dialog, keeps the counter at 4 and stores no online
            // puzzles for the current key.
            assertNull(screen.progressDialog);
            assertEquals(4, preferences.getCounter());
            assertEquals(0, PuzzleManager.getInstance(screen).countOnlinePuzzles(screen.currentKey));

            // With the counter raised to 50, the same two clicks buy and download the pack.
            preferences.getEditor().putInt("newrtptssmatill", 50).commit();
            screen.nextButton.performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            WorkshopTest.waitFor(() -> screen.progressDialog == null);
            int stored = PuzzleManager.getInstance(screen).countOnlinePuzzles(screen.currentKey);
            assertTrue(stored > 0);
            assertEquals(screen.getString(R.string.online_pack_downloaded), ShadowToast.getTextOfLatestToast());
            assertTrue(screen.playButton.isEnabled());
            // The progress text starts with the stored count followed by "/".
            assertTrue(screen.onlineProgressText.getText().toString().startsWith(stored + "/"));
        } finally {
            server.stop();
            System.clearProperty("server_base_url");
        }
    }
}
