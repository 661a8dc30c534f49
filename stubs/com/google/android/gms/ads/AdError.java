// Stand-in for the legacy Google Mobile Ads AdError (see AdRequest.java).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
