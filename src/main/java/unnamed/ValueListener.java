package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import le.lenovo.sudoku.activities.MainActivity;

/**
 * Kind 2: the signed-in user's reward for friends' first puzzles (users/uid/reward_firstpuzzle,
 * in gold). A reward found is added to the balance once and cleared from the user's node.
 */
public final class ValueListener implements ValueEventListener {
    public final int kind;
    public final MainActivity activity;
    public final DatabaseReference userRef;

    public ValueListener(int kind, MainActivity activity, DatabaseReference userRef) {
        this.kind = kind;
        this.activity = activity;
        this.userRef = userRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        if (value instanceof Number && ((Number) value).intValue() > 0) {
            activity.rewardHelper.addGold(((Number) value).intValue(), "FirstPuzzleReward");
            userRef.child("reward_firstpuzzle").setValue(null);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        error.getMessage();
    }
}
