/*
 * Exercises the AppServices singleton: it is created lazily from the application and wires up
 * preferences, sound and a profile with no player signed in. Remote values read as empty until
 * fetchRemoteConfig resolves, then take bundled defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.helpers.SoundHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * Clearing the static instance before and after each test keeps one test's services and
     * preferences out of the next.
     */
    @Before
    @After
    public void forgetTheInstance() {
        AppServices.instance = null;
    }

    @Test
    public void comesUpWithPreferencesSoundsAndNoSignedInPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AppServices services = AppServices.getInstance(app);

        // A second call returns the same object rather than a new one.
        assertSame(services, AppServices.getInstance(app));
        // A fresh preferences object reports a counter of 10.
        assertEquals(10, ((MyPreferences) services.preferences).getCounter());
        assertTrue(services.soundHelper instanceof SoundHelper);
        assertFalse(((ConfigHolder) services.profile).isSignedIn());
    }

    @Test
    public void remoteValuesFallBackToTheBundledDefaultsWhenTheFetchFails() throws Exception {
        AppServices services = AppServices.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", services.getRemoteString("DailyUnlockCost"));

        services.fetchRemoteConfig();
        // The fetch completes asynchronously, so the loop idles the main looper and sleeps, up to
        // 100 times, until the value appears.
        for (int i = 0; i < 100 && services.getRemoteString("DailyUnlockCost").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("5", services.getRemoteString("DailyUnlockCost"));
        // A key with no bundled default stays empty after the fetch.
        assertEquals("", services.getRemoteString("Signature_SHA1"));
    }
}
