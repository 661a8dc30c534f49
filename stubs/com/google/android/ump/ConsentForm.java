// Stand-in for UMP's ConsentForm (see UserMessagingPlatform.java).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** error is null when the form closed without a fault. */
        void onConsentFormDismissed(FormError error);
    }
}
