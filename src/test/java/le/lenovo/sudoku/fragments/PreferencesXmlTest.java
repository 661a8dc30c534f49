/*
 * Inflates the settings XML without any activity and passes every entry value of five list
 * preferences to the reader the app uses for that key. Return values are ignored, so a loop fails
 * only if a reader throws. For the enums, valueOf throws IllegalArgumentException on any name it
 * does not declare.
 */
package le.lenovo.sudoku.fragments;

import static org.junit.Assert.assertNotNull;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import le.lenovo.sudoku.AreaColorPolicy;
import le.lenovo.sudoku.ColorThemePolicy;
import le.lenovo.sudoku.HighlightDigitsPolicy;
import le.lenovo.sudoku.NumeralDisplay;
import le.lenovo.sudoku.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InputMethods;

/**
 * The settings screen inflates, and every choice of its lists is a name that the list's reader
 * (valueOf, InputMethods.fromName) takes, so a stored choice never falls back to the default.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesXmlTest {

    @Test
    public void everyListChoiceIsReadBack() {
        // A PreferenceManager built on the application, together with a null root, is enough to
        // inflate the screen.
        PreferenceManager manager = new PreferenceManager(RuntimeEnvironment.getApplication());
        PreferenceScreen screen = manager.inflateFromResource(RuntimeEnvironment.getApplication(), R.xml.preferences, null);
        // Also checks a key that is not a list, so a broken inflate cannot pass unnoticed.
        assertNotNull(screen.findPreference("keypadfontsize"));
        for (CharSequence value : values(screen, "color_theme")) {
            ColorThemePolicy.valueOf(value.toString());
        }
        for (CharSequence value : values(screen, "highlight_digits_2")) {
            HighlightDigitsPolicy.valueOf(value.toString());
        }
        for (CharSequence value : values(screen, "colored_regions")) {
            AreaColorPolicy.valueOf(value.toString());
        }
        for (CharSequence value : values(screen, "visual_numeralsdisplayed")) {
            NumeralDisplay.valueOf(value.toString());
        }
        for (CharSequence value : values(screen, "input_method")) {
            InputMethods.fromName(value.toString());
        }
    }

    private static CharSequence[] values(PreferenceScreen screen, String key) {
        // This fails with a ClassCastException if the key is not a ListPreference, or with a
        // NullPointerException if the key is missing.
        return ((ListPreference) screen.findPreference(key)).getEntryValues();
    }
}
