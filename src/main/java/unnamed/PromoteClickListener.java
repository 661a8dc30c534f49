package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import le.lenovo.sudoku.dialogs.AppPromoteDialog;
import le.lenovo.sudoku.helpers.MyPreferences;

/**
 * The app promotion's buttons: kind 0 opens the promoted app's store page, kind 1 puts the
 * promotion off (each "later" lengthens the wait before the next one). Both close the dialog.
 */
public final class PromoteClickListener implements View.OnClickListener {
    public final AppPromoteDialog dialog;
    public final String packageName;
    public final int kind;

    public PromoteClickListener(AppPromoteDialog dialog, String packageName, int kind) {
        this.dialog = dialog;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppServices services = AppServices.getInstance(dialog.requireContext());
        if (kind == 0) {
            services.logAnalyticsEvent("UserActions", "AppPromote", "Open_" + packageName);
            try {
                dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                AppServices.logException(e);
            }
        } else {
            MyPreferences preferences = (MyPreferences) services.preferences;
            preferences.defaultPrefs.edit().putInt("latercount", preferences.getIntSetting("latercount") + 1).apply();
        }
        dialog.dismiss();
    }
}
