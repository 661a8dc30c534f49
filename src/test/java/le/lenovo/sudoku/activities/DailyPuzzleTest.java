/*
 * Exercises the daily puzzle screen against the workshop test's local server: fetching today's
 * puzzle, opening and solving it, the streak reward, unlocking a past day with gold or a rewarded
 * video, the month reward for a fully solved month, and the month arrows' limits. Gold is seeded
 * through the preferences before a screen opens, and asynchronous steps are waited for by polling
 * while idling the main looper.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppServices;
import unnamed.DailyPuzzleItem;
import unnamed.PuzzleManager;

/** The daily puzzle screen against the server stand-in (request 10043). */
@RunWith(RobolectricTestRunner.class)
public class DailyPuzzleTest {
    /**
     * Dates are handled as ints of the form year * 10000 + month * 100 + day.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is shared with the workshop tests and lives for the whole class.
        WorkshopTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        WorkshopTest.stopServer();
    }

    static DailyPuzzleActivity open(int gold) {
        PuzzleManager.instance = null; // the database of this test's app
        ((MyPreferences) AppServices.getInstance(RuntimeEnvironment.getApplication()).preferences).getEditor()
                .putInt("newrtptssmatill", gold).commit();
        // The gold is seeded through the preference the counter is later read from, before the
        // screen reads it.
        return Robolectric.buildActivity(DailyPuzzleActivity.class).setup().get();
    }

    static int day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the offset across month and year ends, so day(-1) is always the
        // previous calendar day.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return Integer.parseInt(DAY.format(calendar.getTime()));
    }

    @Test
    public void todaysPuzzleComesFromTheServerOpensAndOnceSolvedShowsPlayAgain() throws Exception {
        DailyPuzzleActivity screen = open(10);
        int today = day(0);
        // The screen fetches today's puzzle asynchronously; this waits up to about five seconds
        // for it to appear.
        for (int i = 0; i < 500 && !screen.puzzlesByDate.containsKey(today); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(PuzzleManager.getInstance(screen).getDailyPuzzle(today));
        Button solve = screen.findViewById(R.id.solve_button);
        assertEquals(screen.getString(R.string.dp_solve), solve.getText().toString());
        assertEquals(2, screen.streak);

        solve.performClick();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(SudokuActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(today, game.getLongExtra("le.lenovo.sudoku.puzzleNumber", 0));
        assertEquals("Dailypuzzle", game.getStringExtra("gamemode"));

        // Solved in the game, the row is marked solved and its streak reward of 2 is paid
        SudokuActivity play = Robolectric.buildActivity(SudokuActivity.class, game).setup().get();
        assertTrue(play.puzzle.check());
        PlayTest.solve(play);
        // Simulates the return from the game screen with request code 2, which refreshes the
        // solved state.
        screen.onActivityResult(2, 0, null);
        DailyPuzzleItem solved = (DailyPuzzleItem) screen.puzzlesByDate.get(today);
        assertTrue(solved.isSolved);
        assertEquals(screen.getString(R.string.dp_play_again), solve.getText().toString());

        // Back on the daily screen, unlocking yesterday spends from the 12 the game left
        PuzzleManager.getInstance(screen).insertDailyPuzzle(day(-1), 0, "asset:standard_n_1", "5".repeat(81));
        select(screen, day(-1));
        screen.solveButton.performClick();
        // The game left 10 + 2 = 12 gold; the unlock cost of 5 leaves 7.
        assertEquals(7, ((MyPreferences) AppServices.getInstance(screen).preferences).getCounter());
    }

    @Test
    public void aPastDayIsRefusedWithoutEnoughGoldAndUnlockedAfterARewardedVideo() throws Exception {
        int yesterday = day(-1);
        // The unlock cost is Remote Config's DailyUnlockCost, 5 by default; the home screen starts the ads
        MainActivity home = NewGameTest.home();
        ((MyPreferences) AppServices.getInstance(home).preferences).getEditor().putInt("newrtptssmatill", 4).commit();
        DailyPuzzleActivity screen = NewGameTest.open(NewGameTest.withClick(home, R.id.menuCardView3), DailyPuzzleActivity.class);
        PuzzleManager.getInstance(screen).insertDailyPuzzle(yesterday, 0, "asset:standard_n_1", "5".repeat(81));
        select(screen, yesterday);
        assertTrue(screen.currentPuzzle.isFlagged);
        shadowOf(screen).clearNextStartedActivities(); // the notification permission request on open
        screen.solveButton.performClick();
        // 4 gold is below the cost of 5: nothing starts and the balance is unchanged.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(4, screen.rewardManager.getBalance());

        // "Get more gold": the video's reward of 1 is added and told
        Button video = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The reward button only becomes usable once it is enabled, so the test waits for that
        // first.
        WorkshopTest.waitFor(video::isEnabled);
        video.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 4 + 1 from the video reaches exactly the cost of 5.
        assertEquals(5, screen.rewardManager.getBalance());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.dp_reward_message, 1), notice.getText().toString());

        screen.solveButton.performClick();
        assertEquals(SudokuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The unlock spends all 5.
        assertEquals(0, screen.rewardManager.getBalance());
    }

    @Test
    public void aMonthWithEveryDaySolvedPaysItsRewardOnce() {
        DailyPuzzleActivity screen = open(0);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The first day of last month; adding 0 to the month's length minus 1 gives each of its
        // days, since days within one month are consecutive ints.
        int first = Integer.parseInt(DAY.format(month.getTime()));
        PuzzleManager puzzles = PuzzleManager.getInstance(screen);
        for (int d = 0; d < month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            puzzles.markDailySolved(first + d, 2);
        }
        int year = month.get(Calendar.YEAR);
        int monthNumber = month.get(Calendar.MONTH) + 1;
        screen.onChangeMonth(year, monthNumber);
        // The month reward of 100 is paid when the fully solved month is shown.
        assertEquals(100, screen.rewardManager.getBalance());
        screen.onChangeMonth(year, monthNumber);
        // Showing the same month again pays nothing more, and the reward card is hidden.
        assertEquals(100, screen.rewardManager.getBalance());
        assertFalse(screen.rewardCard.isShown());
    }

    @Test
    public void theArrowsStopAtThisMonthAndAtTheSameMonthAYearAgo() {
        DailyPuzzleActivity screen = open(0);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        screen.onChangeMonth(year, month);
        assertFalse(screen.nextMonthButton.isEnabled());
        assertTrue(screen.prevMonthButton.isEnabled());
        // For month 5 this shows the following month a year back, month 6, and then steps back to
        // month 5 a year back, the earliest month the arrows allow.
        screen.onChangeMonth(year - 1, month % 12 + 1);
        screen.onChangeMonth(year - 1, month);
        assertTrue(screen.nextMonthButton.isEnabled());
        assertFalse(screen.prevMonthButton.isEnabled());
    }

    static void select(DailyPuzzleActivity screen, int date) {
        // Splits the int date back into year, month and day for selectDate.
        screen.selectDate(date / 10000, date / 100 % 100, date % 100);
    }
}
