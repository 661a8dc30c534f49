// Stand-in for the legacy Google Mobile Ads LoadAdError (see AdRequest.java). Placeholder ads
// always load, so nothing creates one; load callbacks still declare it.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private LoadAdError(int code, String message) {
        super(code, message);
    }
}
