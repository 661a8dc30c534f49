package unnamed;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told when the signed-in user changes. Kind 0, the account screen: it shows the new user. Kind 1, the home screen: the account badge shows the
 * user, the profile holds them, and the gold balance is synced with the server
 * (ScreenTaskRunnable kind 19); without a signed-in user the badge invites to the account screen.
 */
public final class AuthListener implements FirebaseAuth.AuthStateListener {
    public final Object activity;
    public final int kind;

    public AuthListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        if (kind == 0) {
            AccountActivity account = (AccountActivity) activity;
            account.currentUser = auth.getCurrentUser();
            account.updateAccountUi();
            return;
        }
        MainActivity main = (MainActivity) activity;
        FirebaseUser user = auth.getCurrentUser();
        if (user == null || user.isAnonymous()) {
            main.label.setText(R.string.home_account);
            return;
        }
        ConfigHolder profile = (ConfigHolder) AppServices.getInstance(main).profile;
        profile.userId = user.getUid();
        profile.displayName = user.getDisplayName();
        profile.email = user.getEmail();
        main.label.setText(TextUtils.isEmpty(profile.displayName) ? profile.email : profile.displayName);
        try {
            JSONObject json = new JSONObject();
            json.put("userid", profile.userId);
            json.put("gold", main.preferences.getCounter());
            new ScreenTaskRunnable(main, json, false, 19).run();
        } catch (JSONException e) {
            AppServices.logException(e);
        }
    }
}
