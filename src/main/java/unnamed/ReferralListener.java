/*
 * Reacts to a read of the player's referrer entry. Only kind 20 acts, by crediting the inviter. A
 * cancelled read is only logged, so no reward is written then.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

/**
 * An invited player's first finished puzzle earns the inviter 50 gold. Kind 20 reads
 * users/uid/referred_by and adds the 50 to the inviter's users/inviter/reward_firstpuzzle, which
 * the inviter's home screen pays out.
 */
public final class ReferralListener implements ValueEventListener {
    public final int kind;
    public final FirebaseUser user;
    public final DatabaseReference ref;

    public ReferralListener(int kind, FirebaseUser user, DatabaseReference ref) {
        this.kind = kind;
        this.user = user;
        this.ref = ref;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        if (kind == 20) {
            // A missing, non-string or empty value means there is no inviter, so nothing is
            // written. The value is used directly as the inviter's key under users.
            if (value instanceof String && !((String) value).isEmpty()) {
                DatabaseReference reward = FirebaseDatabase.getInstance().getReference().child("users")
                        .child((String) value).child("reward_firstpuzzle");
                // ServerValue.increment adds on the server atomically, so credits from several
                // invited players add up instead of overwriting each other. For example, 100
                // becomes 150.
                reward.setValue(ServerValue.increment(50));
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.w("ReferralListener", "Referral read " + kind + " cancelled: " + error.getMessage());
    }
}
