package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.ArrayList;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

/**
 * One listener serves several dialogs. The mode selects the branch and fixes what primary,
 * secondary and tertiary must hold.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
  public final int mode;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;

  /**
   * Always mode 1. The list's order must match the dialog's item order.
   */
  public DialogClickHandler(AlertDialog mainActivity, NewGameActivity level, ArrayList puzzleMods) {
    super();
    this.mode = 1;
    this.primary = mainActivity;
    this.secondary = level;
    this.tertiary = puzzleMods;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int mode = this.mode;
    Object primary = this.primary;
    Object secondary = this.secondary;
    Object tertiary = this.tertiary;
    // Expected types per mode are as follows. In mode 0, primary is a text field, secondary an
    // appcompat AlertDialog and tertiary an AccountActivity. In mode 1, primary is an AlertDialog,
    // secondary a NewGameActivity and tertiary the list. In mode 2, secondary is an Activity and
    // tertiary an AppServices. In any other mode, primary is a MainActivity, secondary a MyPreferences
    // and tertiary an AppServices.
    switch (mode) {
      case 0:
        String newName =
            ((TextInputEditText) primary)
                .getText()
                .toString()
                .trim(); // Get text inside the text field
        UserProfileChangeRequest profileUpdates =
            new UserProfileChangeRequest.Builder().setDisplayName(newName).build();
        ((AccountActivity) tertiary)
            .currentUser
            .updateProfile(profileUpdates) // Update user profile in Firebase
            .addOnCompleteListener(
                new AccountTaskListener(3, this, newName)); // Listen for completion
        ((androidx.appcompat.app.AlertDialog) secondary).dismiss(); // Dismiss dialog
        break;
      case 1:
        ((AlertDialog) primary).dismiss(); // Dismiss the dialog held in primary
        int selectedPosition =
            ((AlertDialog) dialog).getListView().getCheckedItemPosition(); // Get selected position
        NewGameActivity activity =
            (NewGameActivity) secondary; // Get the reference to NewGameActivity from secondary
        ArrayList<UpdateCost> puzzleMods =
            (ArrayList<UpdateCost>) tertiary; // Obtain the list of puzzle mods
        // The checked position indexes puzzleMods directly.
        UpdateCost selectedLevel =
            puzzleMods.get(selectedPosition); // Get details of the selected puzzle level
        int totalCoins =
            ((MyPreferences) AppServices.getInstance(activity).preferences)
                .getCounter(); // Get the stored counter
        // When the counter is below the cost, the only effect is the dismissed dialog. The counter
        // is not changed in this method.
        if (totalCoins >= selectedLevel.cost) { // Proceed only if the counter covers the cost
          // The progress dialog is created once and reused on later clicks.
          if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(
                activity.getString(R.string.loading)); // Set loading message
          }
          activity.progressDialog.show(); // Show progress dialog
          PuzzleFetchTask fetchPuzzleTask = new PuzzleFetchTask(activity, 1);
          fetchPuzzleTask.execute(selectedLevel.number, selectedLevel.cost);
        }
        break;
      case 2:
        GoldRewardListener rewardCallback = new GoldRewardListener(this); // Callback for reward handling
        AdManager adManager = (AdManager) ((AppServices) tertiary).adConfig;
        Activity rewardActivity = (Activity) secondary;
        // Nothing is shown when no ad is loaded or no ad is stored under the key.
        if (adManager.isRewardedAdReady(0)) {
          String adKey = adManager.rewardedAdUnitId;
          RewardedAd ad = adManager.rewardedAds.get(adKey);
          if (ad != null) {
            ad.show(rewardActivity, rewardCallback);
            adManager.rewardedAds.remove(adKey); // A shown ad is not reused
          }
        }
        break;
      default:
        ((AppServices) tertiary)
            .logAnalyticsEvent(
                "UserActions", "CommonValue", "ToRate"); // Log event for tracking user actions
        dialog.dismiss(); // Dismiss dialog
        MainActivity mainActivity =
            (MainActivity) primary; // Get reference to MainActivity from primary
        MyPreferences preferences = (MyPreferences) secondary; // Get preferences from secondary
        // The prompt flag is cleared only after the store page opens, so a failed open leaves it
        // unchanged.
        if (AppServices.openStorePage(mainActivity)
            && preferences != null) { // Proceed if the store page was opened
          preferences
              .getEditor()
              .putBoolean("ratepromptstch", false)
              .commit(); // Update SharedPreferences to not show prompt again
        }
    }
  }

  /**
   * Argument order is tertiary, primary, secondary, mode, not field order.
   */
  public DialogClickHandler(Object tertiary, Object primary, Object secondary, int mode) {
    this.mode = mode;
    this.tertiary = tertiary;
    this.primary = primary;
    this.secondary = secondary;
  }
}
