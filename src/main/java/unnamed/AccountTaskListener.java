/*
 * Handles the completion of account tasks by switching on a kind fixed at construction, so one
 * class serves several follow-up actions. Kind 2 can start profile updates whose completion comes
 * back here as kind 1, with this listener as primary, so kind 1 reaches the activity through it.
 * Kind 4 starts a messaging topic subscription whose completion goes to TaskCompleteHandler. Each
 * case checks whether the task succeeded before it chains further work.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.R;

/**
 * Completion listener of the app's account tasks (the app's kinds of AuthTaskHandler, moved here):
 * sign-out (0), a profile name copied from the sign-in provider (1), a linked credential
 * (2), a changed display name (3), and the home screen's switch to the time zone's messaging topic
 * (4). The types of primary and secondary differ per kind, and each case casts them accordingly.
 */
public final class AccountTaskListener implements OnCompleteListener {
   public final int kind;
   public Object primary;
   public Object secondary;

   /**
    * Builds the kind 4 listener from the home screen and the topic name to subscribe to once the
    * task succeeds.
    */
   public AccountTaskListener(MainActivity primary, String secondary, String unused) {
      this.kind = 4;
      this.primary = primary;
      this.secondary = secondary;
   }

   public AccountTaskListener(int kind, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final void onComplete(Task task) {
      // A kind outside 0 to 4 matches no case and does nothing.
      switch (this.kind) {
         case 0: {
            AccountActivity activity = (AccountActivity)this.primary;
            // On either outcome the progress dialog is dismissed and the account view refreshed;
            // only on success is the user cleared and the signed-out message shown.
            if (task.isSuccessful()) {
               activity.currentUser = null;
               ((ProgressDialog)this.secondary).dismiss();
               activity.updateAccountUi();
               AppServices.getInstance(activity).showMessageRes(activity, activity.findViewById(R.id.account_snackbar_anchor), R.string.account_signed_out_msg, 1);
            } else {
               ((ProgressDialog)this.secondary).dismiss();
               activity.updateAccountUi();
            }
            return;
         }
         case 1:
            // Here primary is the kind 2 listener, whose own primary is the account activity, and
            // secondary is the copied name.
            if (task.isSuccessful()) {
               ((AccountActivity)((AccountTaskListener)this.primary).primary).emailText.setText((String)this.secondary);
            }
            return;
         case 2: {
            AccountActivity activity = (AccountActivity)this.primary;
            if (task.isSuccessful()) {
               int count = AccountActivity.defaultInt;
               activity.updateAccountUi();
               // currentUser must be set at this point, or the getDisplayName call throws.
               String currentName = activity.currentUser.getDisplayName();
               // Provider profiles are copied only when the user's display name is null or empty.
               if (currentName == null || currentName.length() < 1) {
                  // copy the provider's display name and photo onto the account
                  for (UserInfo profileIt : activity.currentUser.getProviderData()) {
                     profileIt.getProviderId();
                     profileIt.getUid();
                     Uri photoUrl = profileIt.getPhotoUrl();
                     String displayName = profileIt.getDisplayName();
                     profileIt.getEmail();
                     Objects.toString(photoUrl);
                     // A provider name needs at least two characters; each provider with such a
                     // name starts its own update, so several kind 1 completions can follow.
                     if (displayName != null && displayName.length() > 1) {
                        UserProfileChangeRequest request = new UserProfileChangeRequest.Builder().setDisplayName(displayName).setPhotoUri(photoUrl).build();
                        activity.currentUser.updateProfile(request).addOnCompleteListener(new AccountTaskListener(1, this, displayName));
                     }
                  }
               }
            } else {
               task.getException();
               // On failure, secondary is the credential being linked; a credential from
               // facebook.com also logs the user out of the Facebook SDK.
               if (((AuthCredential)this.secondary).getProvider().equals("facebook.com")) {
                  com.facebook.login.LoginManager.getInstance().logOut();
               }

               AppServices.getInstance(activity).showMessageRes(activity, activity.findViewById(R.id.account_snackbar_anchor), R.string.account_link_failed, 1);
            }
            return;
         }
         case 3:
            if (task.isSuccessful()) {
               // For kind 3, primary is a DialogClickHandler whose tertiary field holds the
               // account activity; the new name goes to both the session and the shown text.
               AccountActivity activity = (AccountActivity)((DialogClickHandler)this.primary).tertiary;
               ConfigHolder session = activity.userSession;
               String name = (String)this.secondary;
               session.displayName = name;
               activity.emailText.setText(name);
            }
            return;
         case 4:
            if (task.isSuccessful()) {
               String topic = (String)this.secondary;
               FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TaskCompleteHandler(this, 1));
            }
            return;
      }
   }
}
