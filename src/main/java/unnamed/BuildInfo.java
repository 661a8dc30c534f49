package unnamed;

import android.net.Uri;

import java.util.Locale;

/** Device and remote-config values gathered at start (country, locale, share link, counts). */
public final class BuildInfo {
    public static String country = "";
    public static Locale locale = Locale.getDefault();
    public static Uri shareUri = Uri.parse("https://app.puzzle-share.example/share");
    public static String timezoneTag = "";
    public static boolean notificationPermission;
    public static int hintRewardCount = 3;
    public static int preloadRewardGold = 10;
}
