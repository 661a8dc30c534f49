/*
 * Returns true only for a gmsg scheme with host mobileads.google.com, ignoring case.
 */
package unnamed;

import android.net.Uri;

public final class MobileAdsUriChecker {
    public static boolean isGmsgUri(Uri uri) {
        return "gmsg".equalsIgnoreCase(uri.getScheme()) && "mobileads.google.com".equalsIgnoreCase(uri.getHost());
    }
}
