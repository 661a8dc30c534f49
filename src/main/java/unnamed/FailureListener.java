package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs the failure of a background task (kind 4: the Remote Config fetch). */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        AppServices.logException(e);
    }
}
