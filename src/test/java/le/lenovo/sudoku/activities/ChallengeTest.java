/*
 * Runs the challenge screen against a local puzzle server whose base URL is passed through a
 * system property. Each test first posts a champion record with the same async call the game uses
 * and waits for the reply, then opens the screen and waits until its record cache fills. The tests
 * cover the entry rules (solved puzzles, sign-in, gold), a faster solved game taking over as
 * champion and paying the entry gold back, and opening the champion's playback, which is stored in
 * Firebase as a JSON game record.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.database.FirebaseDatabase;
import org.json.JSONObject;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;
import server.PuzzleServer;
import unnamed.AppServices;
import unnamed.Board;
import unnamed.CellMove;
import unnamed.CellPosition;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.ExactCover;
import unnamed.GameRecord;
import unnamed.GroupJsonMessage;
import unnamed.InputMethodEvent;
import unnamed.MiscUtils;
import unnamed.Outcome;
import unnamed.PlaybackVerifier;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleKey;
import unnamed.PuzzleManager;

/** The challenge screen: the champion the server stand-in holds, who may challenge it, and the champion's playback. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * A fresh server per test, stopped in stopServer.
     */
    PuzzleServer server;
    /**
     * Set by the async callback; a test polls until it is non-null.
     */
    CloudResponse posted;
    /**
     * The shared profile; an empty userId counts as signed out here, "player" as signed in.
     */
    ConfigHolder profile;

    @Before
    public void startServer() throws Exception {
        // Built on port 0 and reached by the URL it reports, which the app reads from the system
        // property set next.
        server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
        System.setProperty("server_base_url", server.url());
        profile = (ConfigHolder) AppServices.getInstance(RuntimeEnvironment.getApplication()).profile;
        // Each test starts signed out, whatever an earlier test left.
        profile.userId = "";
        PuzzleManager.instance = null;
        // Granted up front so opening the screens needs no notification permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server_base_url");
        // The profile is a shared singleton, so the signed-in state must not leak into the next
        // test.
        profile.userId = "";
    }

    /** Ann's challenge result, as the game screen submits it (10041), then the challenge screen with its record. */
    ChallengeActivity openWithChampion() throws Exception {
        // The reply arrives asynchronously through the callback, which stores it in posted.
        AppServices.runAsyncTask(response -> posted = response, 10041, "act/7538f74180d77766b3f029b51c3e261d2640686d.php",
                "{\"sourceid\":\"asset:standard_n_1\",\"userid\":\"champion\",\"email\":\"e\",\"name\":\"Ann\",\"costtime\":3725,"
                        + "\"costgold\":8,\"country\":\"DE\",\"source\":\"And\",\"vercode\":192}");
        // Polls up to 500 × 10 ms, idling the main looper so the posted callback can run.
        for (int wait = 0; wait < 500 && posted == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
        // The screen loads the champion from the server asynchronously; the asserts need the
        // record cache filled.
        for (int wait = 0; wait < 500 && challenge.recordCache.isEmpty(); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return challenge;
    }

    static void solvedPuzzles(ChallengeActivity challenge) {
        SQLiteDatabase db = ((PuzzleDatabaseHelper) PuzzleManager.getInstance(challenge).first).getWritableDatabase();
        // Eight solved rows of another source than the challenged one still meet the requirement
        // of eight solved puzzles.
        for (int number = 0; number < 8; number++) {
            ContentValues values = new ContentValues();
            values.put("source", "asset:standard_n_2");
            values.put("number", number);
            values.put("solved", true);
            db.insert("games", null, values);
        }
    }

    @Test
    public void theChampionIsShownAndAChallengeNeedsPuzzlesSignInAndGold() throws Exception {
        ChallengeActivity challenge = openWithChampion();
        assertEquals("asset:standard_n_1", challenge.currentSourceId);
        assertTrue(challenge.nameView.getText().toString().startsWith("Ann"));
        // 3725 s is 3600 + 120 + 5, shown as 1h 2m 5s.
        assertEquals("1h 2m 5s", challenge.timeView.getText().toString());
        assertEquals("0 minutes ago", challenge.recordAgeView.getText().toString());
        assertEquals("1", challenge.attemptsView.getText().toString());
        ShadowActivity shadow = shadowOf(challenge);

        // level 1 asks for 8 solved puzzles, then a signed-in player, then 8 gold
        challenge.challengeButton.performClick();
        // With no solved puzzles nothing is started.
        assertNull(shadow.getNextStartedActivity());
        solvedPuzzles(challenge);
        challenge.challengeButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // signed out: the dialog's OK takes the player to sign in
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the sign-in dialog opens the account screen.
        assertEquals(AccountActivity.class.getName(), HomeStart.nextScreen(challenge));
        profile.userId = "player";
        // Spending all but 7 leaves exactly one gold short of the entry of 8.
        challenge.store.spendGold(challenge.store.getBalance() - 7, "test");
        challenge.challengeButton.performClick();
        assertNull(shadow.getNextStartedActivity());
        // A refused challenge costs nothing.
        assertEquals(7, challenge.store.getBalance());
        challenge.store.addGold(1, "test");
        challenge.challengeButton.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(SudokuActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(15001, started.requestCode);
        assertEquals("SingleChallenge", started.intent.getStringExtra("gamemode"));
        assertEquals("asset:standard_n_1", started.intent.getStringExtra("le.lenovo.sudoku.puzzleSourceId"));
        // The entry takes all 8 gold.
        assertEquals(0, challenge.store.getBalance());
    }

    @Test
    public void aFasterSolvedChallengeIsSubmittedAndBecomesTheChampion() throws Exception {
        ChallengeActivity challenge = openWithChampion();
        solvedPuzzles(challenge);
        profile.userId = "player";
        challenge.store.addGold(8, "test");
        challenge.challengeButton.performClick();
        SudokuActivity game = Robolectric.buildActivity(SudokuActivity.class, shadowOf(challenge).getNextStartedActivityForResult().intent).setup().get();
        game.puzzle.check();
        int balance = game.itemManager.getBalance();
        // cells in an order a player takes, not one free cell after the next
        int entries = 0;
        for (int step = 0; step < 81; step++) {
            // 31 and 81 share no factor, so step * 31 % 81 visits each of the 81 cells once, in a
            // jumping order: steps 0, 1, 2 give cells 0, 31, 62.
            int cell = step * 31 % 81;
            if (!game.puzzle.isGiven(cell / 9, cell % 9)) {
                PlayTest.tap(game, cell / 9, cell % 9);
                // Every eighth entry waits 400 ms, so the game's elapsed time grows past zero
                // seconds.
                if (++entries % 8 == 0) {
                    // a player thinks before some entries, and the game lasts seconds
                    Thread.sleep(400);
                }
                // Solution values are 0-based; the key pressed is one higher.
                PlayTest.key(game, String.valueOf(game.puzzle.solution.values[cell / 9][cell % 9] + 1));
            }
        }
        // the faster time takes the gold pool: the entry of this challenge
        int bounty = Math.max(2, 8 - (game.puzzle.difficulty - 1));
        // The submission and payout run asynchronously; this waits for the balance to change.
        for (int wait = 0; wait < 500 && game.itemManager.getBalance() == balance; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(balance + bounty, game.itemManager.getBalance());
        // the stand-in's champion is now the player, with the game's time
        posted = null;
        // Request 10040 reads the current record for the source back from the server.
        AppServices.runAsyncTask(response -> posted = response, 10040, "act/74de7e537e066938303345d109deaa344364781a.php", "{\"sourceid\":\"asset:standard_n_1\"}");
        for (int wait = 0; wait < 500 && posted == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject record = new JSONObject((String) posted.value);
        assertEquals("player", record.getString("userid"));
        assertEquals(game.timer.getElapsedSeconds(), record.getLong("costtime"));
        // The first submission plus this winning one.
        assertEquals(2, record.getInt("challengetimes"));
    }

    @Test
    public void theChampionsPlaybackOpensTheGameScreenInPlaybackMode() throws Exception {
        ChallengeActivity challenge = openWithChampion();
        // the champion's record, as the game screen stores it: the first puzzle solved in 3725 s
        String line = Files.readAllLines(Paths.get("src/main/assets/puzzles/standard_n_1.adk")).get(0);
        Outcome solution = new Outcome(0, 0);
        // Fills solution with the solved grid, whose values are 0-based as in the game test.
        new ExactCover(2).solve(MiscUtils.parsePuzzle(line), solution);
        GameRecord record = new GameRecord();
        record.puzzleKey = new PuzzleKey("asset:standard_n_1", 0);
        // Started 3725 s ago, matching elapsedSeconds below.
        record.lastActionTime = record.startTime = System.currentTimeMillis() - 3725000;
        // The record starts with the input method event, then holds a cell selection followed by
        // its value for each empty cell.
        record.add(new InputMethodEvent("CELL_THEN_VALUES"));
        for (int cell = 0; cell < 81; cell++) {
            if (line.charAt(cell) == '.') {
                record.add(new CellMove(new CellPosition(cell / 9, cell % 9)));
                record.add(new GroupJsonMessage(String.valueOf(solution.values[cell / 9][cell % 9] + 1)));
            }
        }
        record.elapsedSeconds = 3725;
        // cut short before its last entry, the record fails the playback check
        GameRecord cut = GameRecord.fromJson(new JSONObject(record.toString()));
        cut.actions.remove(cut.actions.size() - 1);
        // Missing one value, the replay does not reach a solved board, so verify returns false.
        assertFalse(new PlaybackVerifier().verify(cut, new Board("", MiscUtils.parsePuzzle(line), 2)));
        // Stored under the source id, where the screen looks up the champion's playback.
        FirebaseDatabase.getInstance().getReference().child("playbacks").child("asset:standard_n_1").setValue(record.toString());

        challenge.findViewById(R.id.info_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent replay = shadowOf(challenge).getNextStartedActivity();
        assertEquals(SudokuActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("Playback", replay.getStringExtra("gamemode"));
        // The full record is handed to the game screen unchanged.
        assertEquals(record.toString(), replay.getStringExtra("le.lenovo.sudoku.playback"));
    }
}
