package le.lenovo.sudoku.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import le.lenovo.sudoku.settings.AppSettings;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public final void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().c();
        // Failures while storing the token are ignored, so this callback never throws.
        try {
            AppSettings.getInstance(this).getPushSettings().pushToken = refreshedToken;
        } catch (Exception ex) {
        }
    }
}
