// Stand-in for an ad SDK's video cache settings (Pangle, not served by any registry here): how many
// files each video folder may hold before it is trimmed.
package unnamed;

public final class VideoCacheLimits {
    public static int rewardFullLimit = 10;
    public static int splashLimit = 10;
    public static int brandLimit = 10;
    public static int defaultLimit = 10;
}
