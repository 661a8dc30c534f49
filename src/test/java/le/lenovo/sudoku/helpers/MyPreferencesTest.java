package le.lenovo.sudoku.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Options;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesTest {

    @Test
    public void goldBalanceAndSettingsOutliveARestart() {
        Application app = RuntimeEnvironment.getApplication();
        MyPreferences prefs = new MyPreferences(app);
        assertEquals(10, prefs.getCounter());
        long firstActive = prefs.getSudokuPrefs().getLong("firstactivetime", -1L);
        prefs.getEditor().putInt("newrtptssmatill", 25).commit();
        prefs.setBoolean("disable_banner", true);
        Options.disableBanner = false;

        MyPreferences restarted = new MyPreferences(app);
        assertEquals(25, restarted.getCounter());
        assertTrue(Options.disableBanner);
        assertEquals(firstActive, restarted.getSudokuPrefs().getLong("firstactivetime", -2L));
    }
}
