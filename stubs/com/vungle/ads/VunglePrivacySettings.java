// Stand-in for Vungle/Liftoff's VunglePrivacySettings (com.vungle:vungle-ads), which no registry
// here serves. Vungle ads are not in the app; the stand-in keeps the privacy values it is given.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprConsentMessageVersion;
    private static Boolean ccpaConsent;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        gdprConsent = optedIn;
        gdprConsentMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optedIn) {
        ccpaConsent = optedIn;
    }
}
