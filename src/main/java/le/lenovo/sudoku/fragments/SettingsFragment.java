/*
 * Builds the settings screen from R.xml.preferences, rooted at the sub-screen named by rootKey
 * when one is given. After setting the screen it lets an attached SettingsActivity set up its
 * preferences, and removes the orientation and left-hand options on non-tablets. Font-size
 * preferences open a FontSizeDialogFragment instead of the default preference dialog.
 */
package le.lenovo.sudoku.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.SettingsActivity;
import le.lenovo.sudoku.buttons.FontSizeDialog;
import le.lenovo.sudoku.buttons.FontSizeDialogFragment;

import unnamed.AppServices;
import unnamed.ExceptionThrower;
import unnamed.StringUtils;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            Context context = requireContext();
            // Inflates the whole hierarchy; a sub-screen is then picked out of it when rootKey is
            // set.
            PreferenceScreen screen = preferenceManager.inflateFromResource(context, R.xml.preferences, null);
            Preference preference = screen;
            if (rootKey != null) {
                Preference root = screen.findPreference(rootKey);
                // A key that is missing or names something other than a PreferenceScreen is
                // reported through ExceptionThrower, and no screen is set.
                if(!(root instanceof PreferenceScreen)) {
                    ExceptionThrower.throwIllegalArgument(StringUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                    return;
                }
                preference = root;
            }

            setPreferenceScreen((PreferenceScreen) preference);

            // onAttach runs before onCreate calls this method, so the field is already set when
            // the host is a SettingsActivity.
            SettingsActivity settings = settingsActivity;
            if (settings != null) {
                settings.setupPreferences();
            }

            FragmentActivity activity = getActivity();

            // Orientation and left-hand options are only offered on tablets
            if (activity != null && !AppServices.isTablet(activity)) {
                // Assumes the category and both keys exist in the XML; findPreference returns null
                // for a missing key.
                PreferenceGroup group = (PreferenceCategory) findPreference("category_feature");
                group.removePreference(findPreference("screen_orientation"));
                group.removePreference(findPreference("lefthand_mode"));
            }
        } else {
            // getPreferenceManager returns null until the base onCreate has run.
            ExceptionThrower.throwRuntime("This should be called after super.onCreate.");
        }
    }

    @Override
    public void onDisplayPreferenceDialog(@NonNull Preference preference) {
        // The key travels in the arguments so the dialog knows which preference to edit; this
        // fragment is its target, with request code 0.
        if (preference instanceof FontSizeDialog) {
            String key = preference.getKey();
            FontSizeDialogFragment fsdf = new FontSizeDialogFragment();
            Bundle bundle = new Bundle(1);
            bundle.putString("key", key);
            fsdf.setArguments(bundle);
            fsdf.setTargetFragment(this, 0);
            fsdf.show(this.getParentFragmentManager(), "");
        } else {
            // Every other preference type gets the library's default dialog.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    public SettingsActivity settingsActivity;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts other than SettingsActivity leave the field null, and setupPreferences is then
        // skipped.
        if (context instanceof SettingsActivity) {
            settingsActivity = (SettingsActivity) context;
        }
    }
}
