package unnamed;

import android.content.res.Resources;
import android.text.format.DateUtils;

import java.util.Locale;

/** Text forms of the game's values. */
public final class ParsingDefaults {
    private ParsingDefaults() {
    }

    /** A play time as the timer shows it: m:ss, or h:mm:ss from one hour on. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /** A record time as "1h 2m 5s ": hours only when there are some, minutes from then on. */
    public static String asTimeString(int hours, int minutes, int seconds) {
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append("h ");
        }
        if (hours > 0 || minutes > 0) {
            text.append(minutes).append("m ");
        }
        return text.append(seconds).append("s ").toString();
    }

    /** How long ago then was, seen from now, in the device's language ("3 days ago"). */
    public static String asAgeString(Resources resources, long now, long then) {
        return DateUtils.getRelativeTimeSpanString(then, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
