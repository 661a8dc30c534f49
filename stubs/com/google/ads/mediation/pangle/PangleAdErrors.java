// Stand-in for the Pangle mediation adapter's error helper (not served by any registry): it builds
// the adapter's error from the SDK's code and message.
package com.google.ads.mediation.pangle;

import com.google.android.gms.ads.AdError;

public final class PangleAdErrors {
    public static AdError createPangleAdsError(int code, String message) {
        return new AdError(code, message);
    }
}
