package unnamed;

import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

import le.lenovo.sudoku.activities.SettingsActivity;

/**
 * The privacy entry of the settings screen: it shows the consent platform's privacy options form,
 * where the player can change the consent given at start (SplashScreenActivity).
 */
public final class PrivacyOptionsListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public PrivacyOptionsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, error -> {
        });
        return true;
    }
}
