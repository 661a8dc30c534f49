package unnamed;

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
}
