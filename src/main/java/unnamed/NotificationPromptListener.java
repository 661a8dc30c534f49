package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

/**
 * Kind 1: the buttons of the daily puzzle screen's notification prompt. Either answer stores the
 * "pushprompt" time that AppServices.showPushPrompt waits on. Allow asks for the permission; from
 * the menu, when the system will no longer ask, it opens the app's notification settings and the
 * menu is refreshed on return.
 */
public final class NotificationPromptListener implements DialogInterface.OnClickListener {
    public final DailyPuzzleActivity activity;
    public final boolean fromMenu;
    public final int kind;

    public NotificationPromptListener(DailyPuzzleActivity activity, boolean fromMenu, int kind) {
        this.activity = activity;
        this.fromMenu = fromMenu;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MyPreferences) AppServices.getInstance(activity).preferences).getEditor()
                .putLong("pushprompt", System.currentTimeMillis()).apply();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        String permission = "android.permission.POST_NOTIFICATIONS";
        if (fromMenu && activity.notificationPermissionRequested && !activity.shouldShowRequestPermissionRationale(permission)) {
            activity.menuDirty = true;
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } else {
            activity.notificationPermissionRequested = true;
            activity.notificationPermissionLauncher.launch(permission, null);
        }
    }
}
