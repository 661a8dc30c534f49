/*
 * Handles the account screen's buttons, chosen by the kind fixed at construction. Renaming opens a
 * dialog whose OK and Cancel go to DialogClickHandler and DialogClickListener. Google sign-in
 * starts the sign-in activity for a result, Twitter reports a failed connection, and any other
 * kind signs out at once through AccountDialogListener.signOut.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.Auth;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.AccountActivity;

/**
 * The account screen's buttons: 0 the nickname (asks for a new display name), 1 Google sign-in,
 * 2 Twitter sign-in, 3 sign out.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final AccountActivity activity;
    public final int kind;

    public AccountClickListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Only a signed-in user has a profile to rename.
                if (activity.currentUser == null || activity.currentUser.isAnonymous()) {
                    return;
                }
                TextInputEditText nameField = new TextInputEditText(activity);
                nameField.setText(activity.currentUser.getDisplayName());
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.account_set_nickname)
                        .setView(nameField)
                        .create();
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The buttons
                // are set on the created dialog before show, and the field is passed along so OK
                // can read the typed name.
                dialog.setButton(-1, activity.getString(R.string.ok),
                        new DialogClickHandler(activity, nameField, dialog, 0));
                dialog.setButton(-2, activity.getString(R.string.cancel),
                        new DialogClickListener(activity, 1));
                dialog.show();
                return;
            }
            case 1:
                // 9005 is the request code the activity's onActivityResult receives along with the
                // sign-in result.
                activity.startActivityForResult(
                        Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient), 9005);
                return;
            case 2:
                // No Twitter sign-in service stands in this build (see README).
                activity.onConnectionFailed(null);
                return;
            // Kind 3 and any unlisted kind end here.
            default:
                AccountDialogListener.signOut(activity);
        }
    }
}
