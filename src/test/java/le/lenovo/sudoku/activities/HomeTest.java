/*
 * Starts the app through HomeStart up to the home screen. It checks the cards and the screen that
 * each card and menu item opens, and the licence dialog that blocks the home screen when the
 * signing certificate is not installed. It also checks that a database update left on shared
 * storage is applied only once a matching signature file sits beside it. HomeStart.nextScreen
 * gives the class name of the next started screen, or null when nothing was started.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.FileCrypto;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theStartReachesTheHomeScreenWithItsCards() throws Exception {
        // The certificate must be installed before startHome; the third test shows that without it
        // the player is not signed in and a dialog stays open.
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        assertTrue(home.signedIn);
        // a new player's first day: no full-screen (app-open) ad over the splash
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class));
        assertFalse(((TextView) home.findViewById(R.id.dateTextView)).getText().toString().isEmpty());
        // Every listed card must carry a click listener.
        for (int id : new int[] {R.id.menuCardView1, R.id.menuCardView2, R.id.menuCardView3, R.id.menuCardView4, R.id.menuCh2021_3, R.id.shop_card}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void eachHomeCardAndTheMenuOpenTheirScreens() throws Exception {
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        Object[][] targets = {
            {R.id.menuCardView2, NewGameActivity.class}, {R.id.menuCardView3, DailyPuzzleActivity.class},
            {R.id.menuCardView4, PuzzleWorkshopActivity.class}, {R.id.menuCh2021_3, ChallengeActivity.class},
            {R.id.shop_card, StoreActivity.class}, {R.id.score_card, LeaderBoardActivity.class},
        };
        // Each pair is checked in turn: the card's click against the screen it must start.
        for (Object[] target : targets) {
            home.findViewById((Integer) target[0]).performClick();
            assertEquals(((Class<?>) target[1]).getName(), HomeStart.nextScreen(home));
        }
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), HomeStart.nextScreen(home));
        shadowOf(home).clickMenuItem(R.id.buyPremium);
        assertEquals(StoreActivity.class.getName(), HomeStart.nextScreen(home));
    }

    @Test
    public void withoutTheSigningCertificateTheLicenceDialogStopsTheHomeScreen() {
        MainActivity home = HomeStart.startHome();
        assertFalse(home.signedIn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.menuCardView2).performClick();
        // The click started nothing while the licence dialog is showing.
        assertNull(HomeStart.nextScreen(home));
    }

    @Test
    public void aDatabaseUpdateOnSharedStorageIsTakenOnlyWithItsSignature() throws Exception {
        PuzzleManager.instance = null; // the database of this test's app
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        // A second database made with the app's helper and holding one unsolved game becomes the
        // update; its bytes are then copied to Sudoku/database.update on external storage, which
        // is first marked as mounted.
        PuzzleDatabaseHelper other = new PuzzleDatabaseHelper(home, "other.db", null, 9, 1);
        other.getWritableDatabase().execSQL("INSERT INTO games (source, number, solved) VALUES ('asset:standard_n_1', 0, 0)");
        other.close();
        byte[] update = Files.readAllBytes(home.getDatabasePath("other.db").toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Sudoku");
        dir.mkdirs();
        Files.write(new File(dir, "database.update").toPath(), update);
        // The permission handler is called directly with write access granted, as if the player
        // had answered the request.
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        int unsolved = PuzzleManager.getInstance(home).countUnsolvedGames();
        home.onRequestPermissionsResult(22664, permission, granted);
        // Without a signature file the update is ignored and the count of unsolved games is
        // unchanged.
        assertEquals(unsolved, PuzzleManager.getInstance(home).countUnsolvedGames());
        // The signature is FileCrypto.transform of the update bytes keyed by the app's db_mark
        // string.
        Files.write(new File(dir, "database.update.sig").toPath(), FileCrypto.transform(home.getString(R.string.db_mark), update));
        ((PuzzleDatabaseHelper) PuzzleManager.getInstance(home).first).close();
        home.onRequestPermissionsResult(22664, permission, granted);
        // Requiring the old count to differ from 1 ensures the final count really comes from the
        // update and not from the old data.
        assertNotEquals(1, unsolved);
        assertEquals(1, PuzzleManager.getInstance(home).countUnsolvedGames());
        // Once applied, the update file is removed from shared storage.
        assertFalse(new File(dir, "database.update").exists());
    }
}
