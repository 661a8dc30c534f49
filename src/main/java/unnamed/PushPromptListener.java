package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

/**
 * The notification prompt's buttons. Yes asks for the permission: from the menu (fromMenu) in the
 * system's notification settings, since the request may no longer show, else by the request
 * itself. No keeps the time, so AppServices.showPushPrompt waits two days before asking again.
 */
public final class PushPromptListener implements DialogInterface.OnClickListener {
    public final ChallengeActivity activity;
    public final boolean fromMenu;
    public final int kind;

    public PushPromptListener(ChallengeActivity activity, boolean fromMenu, int kind) {
        this.activity = activity;
        this.fromMenu = fromMenu;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            ((MyPreferences) AppServices.getInstance(activity).preferences).getSudokuPrefs().edit()
                    .putLong("pushprompt", System.currentTimeMillis()).apply();
        } else if (fromMenu) {
            activity.refreshPending = true;
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } else {
            activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
