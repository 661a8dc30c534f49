package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;

import le.lenovo.sudoku.activities.AccountActivity;

/**
 * The Facebook login button's callback on the account screen (the caller named it
 * ActivityCallback kind 4): a Facebook token signs in to Firebase.
 */
public final class FacebookSignInCallback implements FacebookCallback<LoginResult> {
    public final AccountActivity activity;

    public FacebookSignInCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        activity.signInWithCredential(FacebookAuthProvider.getCredential(result.getAccessToken().getToken()));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        activity.onConnectionFailed(null);
    }
}
