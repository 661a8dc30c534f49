/*
 * When the token refreshes, stores the current instance ID token in the profile's firebaseKey. Any
 * exception, including a failed ConfigHolder cast, is swallowed, and the token is then not stored.
 */
package le.lenovo.sudoku.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.AppServices;
import unnamed.ConfigHolder;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public final void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        try {
            ((ConfigHolder) AppServices.getInstance(this).profile).firebaseKey = refreshedToken;
        } catch (Exception ex) {
        }
    }
}
