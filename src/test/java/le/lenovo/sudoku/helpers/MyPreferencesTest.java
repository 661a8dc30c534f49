/*
 * Checks MyPreferences across two instances made on the same application. The second instance
 * stands for a restart because both read the same stored preferences. The first test covers the
 * gold counter, a premium flag and the first-active time. The second checks that refreshColorTheme
 * rereads every board setting and not only the theme.
 */
package le.lenovo.sudoku.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import le.lenovo.sudoku.AreaColorPolicy;
import le.lenovo.sudoku.R;
import unnamed.BoardStyle;
import unnamed.Options;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesTest {

    @Test
    public void goldBalanceAndSettingsOutliveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        MyPreferences prefs = new MyPreferences(app);
        // On a fresh install the counter starts at 10.
        assertEquals(10, prefs.getCounter());
        // The -1 default marks a missing key, so the comparison below would catch a first-active
        // time that was never written.
        long firstActive = prefs.getSudokuPrefs().getLong("firstactivetime", -1L);
        prefs.getEditor().putInt("newrtptssmatill", 25).commit();
        prefs.setBoolean("disable_banner", true);
        // The static flag is cleared, so only the second construction reading the stored setting
        // can set it back to true.
        Options.disableBanner = false;

        MyPreferences restarted = new MyPreferences(app);
        assertEquals(25, restarted.getCounter());
        assertTrue(Options.disableBanner);
        // The -2 default differs from -1, so a key that vanished on restart would fail here.
        assertEquals(firstActive, restarted.getSudokuPrefs().getLong("firstactivetime", -2L));
    }

    @Test
    public void aRefreshTakesEveryBoardSettingNotOnlyTheTheme() {
        Application app = RuntimeEnvironment.getApplication();
        MyPreferences prefs = new MyPreferences(app);
        BoardStyle before = prefs.loadColorTheme();
        // Writes through the framework's default preferences, the store that MyPreferences is
        // expected to read these keys from.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("colored_regions", "NEVER")
                .putString("highlight_digits_2", "ALL_VALUES").putString("visual_numeralsdisplayed", "CHINESE_NUMERALS").commit();
        BoardStyle after = prefs.refreshColorTheme();
        // color_theme was not touched, so the owner must stay the same.
        assertEquals(before.owner, after.owner);
        assertEquals(AreaColorPolicy.NEVER, after.animationSettings);
        // The highlight choice ALL_VALUES is expected to come back as a padding of 2.
        assertEquals(2, after.padding);
        assertArrayEquals(app.getResources().getStringArray(R.array.numerals_chinese), after.digitLabels);
    }
}
