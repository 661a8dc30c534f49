// Stand-in for the InMobi SDK's InMobiSdk (com.inmobi.monetization:inmobi-ads-kotlin), which no
// registry here serves. Nothing starts the InMobi SDK in the app, so it reports not initialized;
// a consent update is kept.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
