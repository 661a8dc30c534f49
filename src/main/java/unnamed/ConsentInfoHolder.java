package unnamed;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

/**
 * The splash screen's one holder of the UMP consent information (TaggedDelegate's tag 11, moved
 * here): made on the first start and read by the consent steps.
 */
public final class ConsentInfoHolder {
    public final int tag;
    public final Object delegate;
    public static ConsentInfoHolder sharedInstance;

    public ConsentInfoHolder(Context context) {
        this.tag = 11;
        this.delegate = UserMessagingPlatform.getConsentInformation(context);
    }
}
