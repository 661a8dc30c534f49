package unnamed;

/**
 * Process-wide premium and screen flags. BillingManager writes the premium state, which every
 * premium-only feature and the ad switches read.
 */
public final class ActivityState {
    public static boolean isPremium;
    public static boolean premiumFeatureEnabled;
    public static boolean premiumPerkEnabled;
    public static boolean premiumExtraEnabled;
    public static boolean firstLaunch;
    public static boolean splitLayout;

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
