// Stand-in for UMP's FormError (see UserMessagingPlatform.java). No consent service is asked, so
// nothing fails and nothing creates one; the listeners still declare it.
package com.google.android.ump;

public final class FormError {
    private final String message;

    private FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
