package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import le.lenovo.sudoku.R;
import server.PuzzleServer;
import unnamed.AppServices;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/** The challenge screen: the champion the server stand-in holds, and who may challenge it. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    CloudResponse posted;

    @Test
    public void theChampionIsShownAndAChallengeNeedsPuzzlesSignInAndGold() throws Exception {
        PuzzleServer server = new PuzzleServer(0, new File("src/main/assets/puzzles"));
        System.setProperty("server_base_url", server.url());
        try {
            // the champion's result, as the game screen submits it (10041)
            AppServices.runAsyncTask(response -> posted = response, 10041, "act/7538f74180d77766b3f029b51c3e261d2640686d.php",
                    "{\"sourceid\":\"asset:standard_n_1\",\"userid\":\"champion\",\"email\":\"e\",\"name\":\"Ann\",\"costtime\":3725,"
                            + "\"costgold\":8,\"country\":\"DE\",\"source\":\"And\",\"vercode\":192}");
            for (int wait = 0; wait < 500 && posted == null; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            PuzzleManager.instance = null;
            ConfigHolder profile = (ConfigHolder) AppServices.getInstance(RuntimeEnvironment.getApplication()).profile;
            profile.userId = "";
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
            for (int wait = 0; wait < 500 && challenge.recordCache.isEmpty(); wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("asset:standard_n_1", challenge.currentSourceId);
            assertTrue(challenge.nameView.getText().toString().startsWith("Ann"));
            assertEquals("1h 2m 5s", challenge.timeView.getText().toString());
            assertEquals("0 minutes ago", challenge.recordAgeView.getText().toString());
            assertEquals("1", challenge.attemptsView.getText().toString());
            ShadowActivity shadow = shadowOf(challenge);

            // level 1 asks for 8 solved puzzles, then a signed-in player, then 8 gold
            challenge.challengeButton.performClick();
            assertNull(shadow.getNextStartedActivity());
            SQLiteDatabase db = ((PuzzleDatabaseHelper) PuzzleManager.getInstance(challenge).first).getWritableDatabase();
            for (int number = 0; number < 8; number++) {
                ContentValues values = new ContentValues();
                values.put("source", "asset:standard_n_2");
                values.put("number", number);
                values.put("solved", true);
                db.insert("games", null, values);
            }
            challenge.challengeButton.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadow.getNextStartedActivity());
            profile.userId = "player";
            challenge.store.spendGold(challenge.store.getBalance() - 7, "test");
            challenge.challengeButton.performClick();
            assertNull(shadow.getNextStartedActivity());
            assertEquals(7, challenge.store.getBalance());
            challenge.store.addGold(1, "test");
            challenge.challengeButton.performClick();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(SudokuActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(15001, started.requestCode);
            assertEquals("SingleChallenge", started.intent.getStringExtra("gamemode"));
            assertEquals("asset:standard_n_1", started.intent.getStringExtra("le.lenovo.sudoku.puzzleSourceId"));
            assertEquals(0, challenge.store.getBalance());
        } finally {
            server.stop();
            System.clearProperty("server_base_url");
        }
    }
}
