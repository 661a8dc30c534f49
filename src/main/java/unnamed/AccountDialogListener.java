/*
 * Confirms sign-out from a dialog and holds the sign-out routine that AccountClickListener also
 * calls directly, without a confirmation.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.AccountActivity;

/** The sign-out confirmation's button: signs out of Firebase, Facebook and Google. */
public final class AccountDialogListener implements DialogInterface.OnClickListener {
    public final AccountActivity activity;
    public final int kind;

    public AccountDialogListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The confirmation closes before the progress dialog opens over the screen.
        dialog.dismiss();
        signOut(activity);
    }

    /** The progress dialog closes and the screen refreshes when Google's sign-out completes. */
    static void signOut(AccountActivity activity) {
        // The progress dialog is indeterminate and has no title; AccountTaskListener is handed it.
        ProgressDialog progress = ProgressDialog.show(activity, null,
                activity.getString(R.string.account_signing_out), true);
        // Firebase and Facebook sign out at once, and only Google's sign-out is asynchronous. Its
        // listener is tied to the activity, so it is removed if the activity stops first.
        activity.firebaseAuth.signOut();
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                .addOnCompleteListener(activity, new AccountTaskListener(0, activity, progress));
    }
}
