package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.FirebaseDatabase;

import le.lenovo.sudoku.activities.MainActivity;

/**
 * An invited player is signed in: the inviter is stored as users/uid/referred_by, which the game
 * reads when the player finishes a first puzzle.
 */
public final class InviteListener implements OnSuccessListener<AuthResult> {
    public final MainActivity activity;
    public final String invitedBy;

    public InviteListener(MainActivity activity, String invitedBy) {
        this.activity = activity;
        this.invitedBy = invitedBy;
    }

    @Override
    public void onSuccess(AuthResult result) {
        FirebaseDatabase.getInstance().getReference().child("users").child(result.getUser().getUid()).child("referred_by").setValue(invitedBy);
    }
}
