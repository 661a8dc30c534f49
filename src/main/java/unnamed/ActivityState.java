package unnamed;

/** Process-wide premium and screen flags. BillingManager writes the premium state. */
public final class ActivityState {
    public static boolean isPremium;
    public static boolean premiumFeatureEnabled;
    public static boolean premiumPerkEnabled;
    public static boolean premiumExtraEnabled;
    public static boolean skipConfirm;
    public static boolean autoCheck;
    public static boolean firstLaunch;
    public static boolean showcaseEnabled;
    public static boolean splitLayout;

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
