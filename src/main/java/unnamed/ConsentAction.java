package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import le.lenovo.sudoku.activities.SplashScreenActivity;

/**
 * The splash screen's consent steps, chosen by kind. Kind 17: the consent information is up to
 * date, so the consent form is shown when required; second is the kind 26 action that continues.
 * Kind 26: the form is closed (or the update failed), so ads are requested and the launch
 * scheduled once consent allows it; second is the ConsentInfoHolder holding the consent information.
 */
public final class ConsentAction implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final SplashScreenActivity activity;
    public final Object second;

    public ConsentAction(int kind, SplashScreenActivity activity, Object second) {
        this.kind = kind;
        this.activity = activity;
        this.second = second;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, (ConsentAction) second);
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (((ConsentInformation) ((ConsentInfoHolder) second).delegate).canRequestAds()) {
            activity.requestAdsThenLaunch();
        }
    }
}
