package unnamed;

import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * The workshop's daily free plays: "daily_free_count" plays used of limit, counted since
 * "last_play_date" (both in prefs); refresh starts a new count on a new day.
 */
public final class DailyFreeCounter {
    public final int limit;
    public final int kind;
    public final Object prefs;

    public DailyFreeCounter(int limit, int kind, SharedPreferences prefs) {
        this.limit = limit;
        this.kind = kind;
        this.prefs = prefs;
    }

    public void refresh() {
        SharedPreferences preferences = (SharedPreferences) prefs;
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(preferences.getLong("last_play_date", 0));
        Calendar now = Calendar.getInstance();
        if (last.get(Calendar.YEAR) != now.get(Calendar.YEAR) || last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            preferences.edit().putInt("daily_free_count", 0).apply();
        }
    }
}
