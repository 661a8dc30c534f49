package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** A failed consent update goes on as a closed consent form: the given action decides from the consent held. */
public final class ErrorHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentAction action;
    public final int kind;

    public ErrorHandler(ConsentAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        action.onConsentFormDismissed(error);
    }
}
