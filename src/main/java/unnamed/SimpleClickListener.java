package unnamed;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

/** The account screen's avatar (0, no action) and its hidden guest sign-in button (1). */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            FirebaseAuth.getInstance().signInAnonymously();
        }
    }
}
