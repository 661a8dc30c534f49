/*
 * Checks that DailyFreeCounter.refresh keeps the stored free-play count when the last play date is
 * today, and resets it to 0 when that date is two days back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyFreeCounterTest {

    /** The workshop's free plays used today are kept; those of an earlier day start again at 0. */
    @Test
    public void freePlaysCountForTheDayTheyWereUsed() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
        DailyFreeCounter counter = new DailyFreeCounter(2, 15, prefs);
        // apply() updates the in-memory preferences at once, so refresh sees the new values
        // without waiting for the disk write.
        prefs.edit().putInt("daily_free_count", 2).putLong("last_play_date", System.currentTimeMillis()).apply();
        counter.refresh();
        assertEquals(2, prefs.getInt("daily_free_count", 0));

        // Two whole days back, so the stored date falls on an earlier day.
        prefs.edit().putLong("last_play_date", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).apply();
        counter.refresh();
        assertEquals(0, prefs.getInt("daily_free_count", -1));
    }
}
