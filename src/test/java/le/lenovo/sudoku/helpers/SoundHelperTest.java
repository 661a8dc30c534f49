/*
 * Checks that SoundHelper plays nothing before its SoundPool reports a load, and that a false
 * sound_effect setting keeps it silent even after a load. ShadowSoundPool records each resource
 * played and lets the test fire the load callback itself.
 */
package le.lenovo.sudoku.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;

import le.lenovo.sudoku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundHelperTest {

    @Test
    public void playsAResourceOnlyOnceThePoolHasLoaded() {
        SoundHelper sounds = new SoundHelper(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        sounds.playSound(R.raw.sound_error);
        // No load has been reported yet, so this request is dropped.
        assertFalse(pool.wasResourcePlayed(R.raw.sound_error));

        // A load of a different resource is enough: after it, the error sound plays.
        pool.notifyResourceLoaded(R.raw.sound_hint_nudge, true);
        sounds.playSound(R.raw.sound_error);
        assertTrue(pool.wasResourcePlayed(R.raw.sound_error));
        // Only the resource that was asked for is played.
        assertFalse(pool.wasResourcePlayed(R.raw.sound_gold));
    }

    @Test
    public void theSoundSettingTurnsPlayingOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The setting is written before the helper is built. The rest of the test matches the
        // first one, except that nothing plays.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sound_effect", false).commit();
        SoundHelper sounds = new SoundHelper(app);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        pool.notifyResourceLoaded(R.raw.sound_hint_nudge, true);
        sounds.playSound(R.raw.sound_error);
        assertFalse(pool.wasResourcePlayed(R.raw.sound_error));
    }
}
