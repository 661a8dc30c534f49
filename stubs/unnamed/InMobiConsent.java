// Stand-in for the InMobi mediation adapter's consent holder (not served by any registry here): the
// GDPR consent object that AdManager hands on to the InMobi SDK.
package unnamed;

import org.json.JSONObject;

public final class InMobiConsent {
    public static JSONObject consentObject;
}
