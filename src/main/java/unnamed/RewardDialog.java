package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import le.lenovo.sudoku.R;

/** The notice of a reward paid in gold, such as the daily puzzle screen's monthly trophy. */
public final class RewardDialog {
    private RewardDialog() {
    }

    public static AlertDialog create(Activity activity, int reward) {
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.dp_reward_title)
                .setMessage(activity.getString(R.string.dp_reward_message, reward))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
