/*
 * Drives ReferralListener against the Firebase Realtime Database API under Robolectric. The main
 * looper is run after writes and listener registrations so that callbacks finish before values are
 * asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferralListenerTest {
    /**
     * Registers a one-shot listener and drains the main looper, then returns whatever onDataChange
     * stored. The one-element array lets the anonymous listener hand the value out. The result is
     * null if no callback ran or the node holds nothing.
     */
    private static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** An invited player's first finished puzzle adds 50 to the inviter's reward; an uninvited one adds nothing. */
    @Test
    public void theInviterEarnsFiftyOnTheInvitedPlayersFirstPuzzle() {
        DatabaseReference users = FirebaseDatabase.getInstance().getReference().child("users");
        users.child("inviter").child("reward_firstpuzzle").setValue(10);
        users.child("friend").child("referred_by").setValue("inviter");
        // Each player's referred_by node gets its own ReferralListener. The friend's node names
        // the inviter, while the loner's node was never written.
        users.child("friend").child("referred_by").addListenerForSingleValueEvent(new ReferralListener(20, null, users.child("friend")));
        users.child("loner").child("referred_by").addListenerForSingleValueEvent(new ReferralListener(20, null, users.child("loner")));
        shadowOf(Looper.getMainLooper()).idle();

        // The inviter's stored 10 plus 50 gives 60, and the loner's reward node stays empty.
        assertEquals(60, ((Number) read(users.child("inviter").child("reward_firstpuzzle"))).intValue());
        assertNull(read(users.child("loner").child("reward_firstpuzzle")));
    }
}
