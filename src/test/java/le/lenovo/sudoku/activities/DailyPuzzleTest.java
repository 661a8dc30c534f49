package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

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

import unnamed.AppServices;
import unnamed.DailyPuzzleItem;
import unnamed.PuzzleManager;

/** The daily puzzle screen against the server stand-in (request 10043). */
@RunWith(RobolectricTestRunner.class)
public class DailyPuzzleTest {
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    @BeforeClass
    public static void startServer() throws Exception {
        WorkshopTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        WorkshopTest.stopServer();
    }

    static DailyPuzzleActivity open(int gold) {
        ((MyPreferences) AppServices.getInstance(RuntimeEnvironment.getApplication()).preferences).getEditor()
                .putInt("newrtptssmatill", gold).commit();
        return Robolectric.buildActivity(DailyPuzzleActivity.class).setup().get();
    }

    static int day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return Integer.parseInt(DAY.format(calendar.getTime()));
    }

    @Test
    public void todaysPuzzleComesFromTheServerOpensAndOnceSolvedShowsPlayAgain() throws Exception {
        DailyPuzzleActivity screen = open(0);
        int today = day(0);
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

        // The game marks the row solved with its streak reward; the screen reloads the day.
        ((unnamed.PuzzleDatabaseHelper) PuzzleManager.getInstance(screen).first).getWritableDatabase()
                .execSQL("UPDATE dailypuzzles SET solved=1, reward=2 WHERE date=?", new Object[]{today});
        screen.onActivityResult(2, 0, null);
        DailyPuzzleItem solved = (DailyPuzzleItem) screen.puzzlesByDate.get(today);
        assertTrue(solved.isSolved);
        assertEquals(screen.getString(R.string.dp_play_again), solve.getText().toString());
    }

    @Test
    public void aPastDayIsUnlockedForGoldAndRefusedWithoutEnough() {
        int yesterday = day(-1);
        // The unlock cost is Remote Config's DailyUnlockCost, 5 by default
        DailyPuzzleActivity poor = open(4);
        PuzzleManager.getInstance(poor).insertDailyPuzzle(yesterday, 0, "asset:standard_n_1", "5".repeat(81));
        select(poor, yesterday);
        assertTrue(poor.currentPuzzle.isFlagged);
        shadowOf(poor).clearNextStartedActivities(); // the notification permission request on open
        poor.solveButton.performClick();
        assertNull(shadowOf(poor).getNextStartedActivity());
        assertEquals(4, poor.rewardManager.getBalance());

        DailyPuzzleActivity rich = open(8);
        select(rich, yesterday);
        rich.solveButton.performClick();
        assertEquals(SudokuActivity.class.getName(), shadowOf(rich).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, rich.rewardManager.getBalance());
    }

    @Test
    public void aMonthWithEveryDaySolvedPaysItsRewardOnce() {
        DailyPuzzleActivity screen = open(0);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int first = Integer.parseInt(DAY.format(month.getTime()));
        PuzzleManager puzzles = PuzzleManager.getInstance(screen);
        for (int d = 0; d < month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            puzzles.markDailySolved(first + d, 2);
        }
        int year = month.get(Calendar.YEAR);
        int monthNumber = month.get(Calendar.MONTH) + 1;
        screen.onChangeMonth(year, monthNumber);
        assertEquals(100, screen.rewardManager.getBalance());
        screen.onChangeMonth(year, monthNumber);
        assertEquals(100, screen.rewardManager.getBalance());
        assertFalse(screen.rewardCard.isShown());
    }

    static void select(DailyPuzzleActivity screen, int date) {
        screen.selectDate(date / 10000, date / 100 % 100, date % 100);
    }
}
