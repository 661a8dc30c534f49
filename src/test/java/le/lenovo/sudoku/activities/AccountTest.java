/*
 * Walks the account screen through one session against the app's real singletons and database:
 * open with the sign-in reward flag, sign in by feeding a built Google account result back into
 * the activity, set a nickname through its dialog, back up and restore a finished game through the
 * cloud sync, then sign out. Each step idles the main looper so posted callbacks run before the
 * asserts, and the shared sync helper polls until a backup round is no longer dirty.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashSet;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppServices;
import unnamed.CloudBackupSync;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

/** The account screen: Google sign-in through the Firebase Auth stand-in, its reward, the nickname, and the cloud backup. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void signInOnceRewardedSetANicknameBackUpAndRestoreTheGamesAndSignOut() throws Exception {
        // Clears the singleton so the next getInstance builds it against this test's application
        // and database.
        PuzzleManager.instance = null;
        // Starts signed out, so the name field shows its placeholder and the sign-in reward is
        // still unpaid.
        FirebaseAuth.getInstance().signOut();
        // as the home screen opens it for the sign-in reward (MainActivity.openAccount(true))
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("signinreward", true);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The balance before sign-in, so the reward is measured as a difference and not as an
        // absolute amount.
        int gold = account.inviteRewards.getBalance();
        assertEquals("----", account.nameText.getText().toString());
        // the button's own view inside Google's SignInButton
        account.googleSignInButton.getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        // The sign-in request goes out for a result under request code 9005; the same request
        // intent is used to deliver the answer below.
        assertEquals(9005, request.requestCode);
        // what Google's sign-in screen hands back: the account with its OpenID token (a new player each run)
        String claims = "{\"sub\":\"" + UUID.randomUUID() + "\",\"name\":\"Ann\"}";
        // The token has three dot-separated parts; only the middle claims part carries data,
        // URL-safe Base64 without line breaks, and its random subject gives each run a new user.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".sig";
        GoogleSignInAccount google = GoogleSignInAccount.zaa("1", idToken, "ann@example.com", "Ann", null, null, null, 0L, "1", new HashSet<>());
        Intent result = new Intent().putExtra("googleSignInAccount", google).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Delivers the built result to the activity's onActivityResult as if the sign-in screen
        // had returned it.
        shadowOf(account).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), account.nameText.getText().toString());
        assertEquals("Ann", account.emailText.getText().toString());
        assertEquals(View.GONE, account.signedOutPanel.getVisibility());
        // the reward is paid on sign-in, once
        assertEquals(gold + 50, account.inviteRewards.getBalance());
        // Refreshing the screen again must not pay the reward a second time.
        account.updateAccountUi();
        assertEquals(gold + 50, account.inviteRewards.getBalance());

        account.emailText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Nick");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nick", account.emailText.getText().toString());
        assertEquals("Nick", account.userSession.displayName);

        CloudBackupSync backup = (CloudBackupSync) AppServices.getInstance(account).storageRef;
        PuzzleDatabaseHelper helper = (PuzzleDatabaseHelper) PuzzleManager.getInstance(account).first;
        ContentValues values = new ContentValues();
        values.put("source", "asset:standard_n_1");
        values.put("number", 2);
        values.put("timer", 60000L);
        // One finished game row in the local database; it is the data the backup round-trip must
        // preserve.
        helper.getWritableDatabase().insert("finishedgames", null, values);
        // as the home screen does when it closes: no backup yet, so the local games are uploaded
        sync(backup, account);
        helper.getWritableDatabase().delete("finishedgames", null, null);
        // the backup is newer than the emptied database: it is restored
        sync(backup, account);
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "finishedgames", "number=2"));

        account.signOutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("----", account.nameText.getText().toString());
    }

    /**
     * fetchMetadata starts asynchronous work that clears dirty when a round is done; the loop
     * waits up to 500 × 10 ms, about five seconds, idling the main looper so callbacks posted
     * there run, and the assert fails if the round never finishes.
     */
    static void sync(CloudBackupSync backup, Activity activity) throws InterruptedException {
        backup.fetchMetadata(activity);
        for (int wait = 0; wait < 500 && backup.dirty; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, backup.dirty);
    }
}
