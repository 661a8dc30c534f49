/*
 * Runs the puzzle workshop list and a puzzle's detail screen against a PuzzleServer started once
 * for the class and reached through the server_base_url system property. openWorkshop posts three
 * puzzles and then opens the list from the home card. detail taps one item and builds the detail
 * screen with a chosen gold balance. play taps play and returns any game intent. Server replies
 * arrive off the main thread, so waitFor polls while idling the main looper. The first test walks
 * through two free plays, a replay, a failed purchase and a paid one. The second checks a
 * thumbnail's size and region borders.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View.MeasureSpec;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.workshop.PuzzleThumbnailView;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PuzzleServer;
import unnamed.AppServices;

/** The puzzle workshop and a puzzle's detail screen against the server stand-in (requests 10046, 10047). */
@RunWith(RobolectricTestRunner.class)
public class WorkshopTest {
    static PuzzleServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the address in use. Puzzle
        // files are served from the app's assets folder.
        server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
        System.setProperty("server_base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes do not read the address of the stopped server.
        System.clearProperty("server_base_url");
    }

    /** Posts three puzzles, opens the workshop from the home card and waits for the server's first page. */
    static WorkshopPuzzleFragment openWorkshop() throws Exception {
        // A one-element array, because the callback lambda cannot assign a captured local
        // variable. Each reply increments it.
        int[] posted = {0};
        for (int i = 1; i <= 3; i++) {
            int count = i;
            // Rotates the digits left by i and repeats the row 9 times, giving 81 characters. For
            // example, i = 1 gives "234567891", and i = 3 gives "456789123".
            String grid = ("123456789".substring(i) + "123456789".substring(0, i)).repeat(9);
            // Each puzzle is posted with request code 10046, price 4 and the same user. Waiting
            // after each post keeps the order Ann 1, Ann 2, Ann 3.
            AppServices.runAsyncTask(response -> posted[0]++, 10046, PuzzleServer.WORKSHOP_POST,
                    "{\"userid\":\"u9\",\"name\":\"Ann\",\"title\":\"Ann " + i + "\",\"price\":4,\"puzzle\":\"" + grid + "\"}");
            waitFor(() -> posted[0] == count);
        }
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        home.findViewById(R.id.menuCardView4).performClick();
        PuzzleWorkshopActivity workshop = Robolectric.buildActivity(PuzzleWorkshopActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        WorkshopPuzzleFragment puzzles = (WorkshopPuzzleFragment) workshop.getSupportFragmentManager().findFragmentByTag("puzzles");
        // The first page loads asynchronously, so the list may still be empty right after setup.
        waitFor(() -> puzzles.dataList.size() == 3);
        return puzzles;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times, sleeping 10 ms each time, which is about 5 seconds. Each round
        // idles the main looper so replies posted there can run. The final assert fails if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks a puzzle of the list and opens the detail screen it asks for, with that much gold. */
    static PuzzleDetailActivity detail(WorkshopPuzzleFragment puzzles, int position, int gold) {
        // The position is an index among the laid-out child views.
        puzzles.recyclerView.getChildAt(position).performClick();
        Intent intent = shadowOf(puzzles.getActivity()).getNextStartedActivity();
        assertEquals(PuzzleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ((MyPreferences) AppServices.getInstance(RuntimeEnvironment.getApplication()).preferences).getEditor()
                .putInt("newrtptssmatill", gold).commit();
        return Robolectric.buildActivity(PuzzleDetailActivity.class, intent).setup().get();
    }

    /** Taps play; returns the game screen's intent, or null when none was started. */
    static Intent play(PuzzleDetailActivity screen) {
        screen.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(screen).getNextStartedActivity();
        // A null intent is accepted, meaning play started nothing. Any intent that was started
        // must be for SudokuActivity.
        assertTrue(game == null || SudokuActivity.class.getName().equals(game.getComponent().getClassName()));
        return game;
    }

    @Test
    public void theServersPuzzlesOpenTheirDetailWhichPlaysTheDailyFreeOnesThenSellsForGold() throws Exception {
        WorkshopPuzzleFragment puzzles = openWorkshop();
        // The newest post comes first, so Ann 3 is at position 0 and Ann 1 is at position 2.
        assertEquals("Ann 3", ((WorkshopPuzzleItem) puzzles.dataList.get(0)).puzzleName);
        // DailyWorkshopCount allows two free plays a day (remote default "2:2")
        for (int position = 0; position < 2; position++) {
            PuzzleDetailActivity free = detail(puzzles, position, 0);
            assertEquals("Ann " + (3 - position), free.titleView.getText().toString());
            assertEquals(0, free.buttonState);
            assertNotNull(play(free));
        }
        // A puzzle played once is kept on the device and plays again for free
        assertEquals(2, detail(puzzles, 0, 0).buttonState);

        // Ann 1 costs 4 and only 3 gold is available. Play starts no game, shows a dialog and
        // leaves the balance at 3.
        PuzzleDetailActivity poor = detail(puzzles, 2, 3);
        assertEquals(1, poor.buttonState);
        assertNull(play(poor));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, poor.helper.getBalance());

        PuzzleDetailActivity rich = detail(puzzles, 2, 10);
        Intent game = play(rich);
        // 10 gold minus the price of 4 leaves 6.
        assertEquals(6, rich.helper.getBalance());
        // the workshop behind shares the gold store: its counter shows the spend, then the balance
        GoldIndicator counter = ((PuzzleWorkshopActivity) puzzles.getActivity()).goldIndicator;
        assertEquals("-4", counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("6", counter.getText().toString());
        SudokuActivity sudoku = Robolectric.buildActivity(SudokuActivity.class, game).setup().get();
        // The game reads the bought puzzle ("Ann 1", rows of 234567891) from the device's copy
        assertEquals("puzzle_workshop:Ann 1", sudoku.puzzleSource.getSourceId());
        // The first row of Ann 1 is "234567891". Its first digit, 2, is held as 1, and its last
        // digit, 1, is held as 0.
        assertEquals(1, sudoku.puzzle.grid.values[0][0]); // digits are held less one
        assertEquals(0, sudoku.puzzle.grid.values[0][8]);
    }

    @Test
    public void aThumbnailFitsItsSquareAndBordersTheRegionsOfTheLatestPuzzle() {
        PuzzleThumbnailView view = new PuzzleThumbnailView(RuntimeEnvironment.getApplication());
        WorkshopPuzzleItem item = new WorkshopPuzzleItem(1L, "id", "Cy", "NZ", null, "Cy 1", 0,
                ".1.8.........2..4...9..62.1.......6..9.24..8.....81...4...5.8..83......5.2......7", "", 0, 0, new Date(), 0f, false, false);
        view.setPuzzle(item);
        // The view is offered exactly 300 wide by 200 high and keeps to the 200 square.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        assertEquals(200, view.getMeasuredWidth());
        assertTrue(2 * view.margin + 9 * view.cellWidth <= 200);
        // Standard 3×3 boxes have two inner vertical and two inner horizontal region boundaries of
        // 9 cell edges each, which makes 36 segments. Each segment takes four floats.
        assertEquals(36 * 4, view.thinLines.length);
        // a squiggly layout has 55 borders between regions
        item.puzzleStr = "...8.........2..4.......7.1...........2.8..6..8.693.......41....3.7..6...........|"
                + "111222333111222333411222633441556663444555666447585596477785996778789999778888899";
        // The text after the bar gives each cell's region number. Setting the puzzle and measuring
        // again rebuilds the lines, giving 55 segments.
        view.setPuzzle(item);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(55 * 4, view.thinLines.length);
    }
}
