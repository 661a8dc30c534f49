package unnamed;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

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
        if (!DateUtils.isToday(preferences.getLong("last_play_date", 0))) {
            preferences.edit().putInt("daily_free_count", 0).apply();
        }
    }
}
