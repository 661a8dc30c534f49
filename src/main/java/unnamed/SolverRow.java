/*
 * A solver row with a priority, a value and a growable list of Constraint items. It sorts by
 * priority, can be reset for reuse, or can be resolved to a constant, which pushes an update to
 * each item and then empties the list.
 */
package unnamed;

import java.util.Arrays;

public final class SolverRow implements Comparable {
    public int mode;
    /**
     * -1 is the starting value, and reset and propagate set groupId back to it.
     */
    public int priority = -1;
    public int groupId = -1;
    public int state = 0;
    public boolean resolved = false;
    public final float[] matrix = new float[9];
    public final float[] tempMatrix = new float[9];
    public Constraint[] items = new Constraint[16];
    public int itemCount = 0;
    public int counter = 0;
    public float value;
    public boolean valid;

    public SolverRow(int mode) {
        this.mode = mode;
    }

    public final void addItem(Constraint constraint) {
        // Duplicates are found by identity, so adding the same constraint twice keeps one entry.
        for (int i = 0; i < itemCount; i++) {
            if (items[i] == constraint) {
                return;
            }
        }
        if (itemCount >= items.length) {
            // When the array is full it doubles, for example from 16 to 32 slots.
            items = Arrays.copyOf(items, items.length * 2);
        }
        items[itemCount] = constraint;
        itemCount = itemCount + 1;
    }

    public final void removeItem(Constraint constraint) {
        int count = itemCount;
        for (int i = 0; i < count; i++) {
            if (items[i] == constraint) {
                // Later items shift left one place, so order is kept; only the first match is
                // removed.
                for (int j = i; j < count - 1; j++) {
                    items[j] = items[j + 1];
                }
                itemCount--;
                return;
            }
        }
    }

    @Override
    public final int compareTo(Object o) {
        SolverRow other = (SolverRow) o;
        // Lower priority sorts first; priorities 3 and 7 give -4.
        return priority - other.priority;
    }

    public final void reset() {
        mode = 5;
        state = 0;
        priority = -1;
        groupId = -1;
        value = 0.0f;
        resolved = false;
        for (int i = 0; i < itemCount; i++) {
            // Slots are nulled so the row holds no old constraints; only tempMatrix is zeroed, not
            // matrix.
            items[i] = null;
        }
        itemCount = 0;
        counter = 0;
        valid = false;
        Arrays.fill(tempMatrix, 0.0f);
    }

    public final void propagate(LinearSystem system, float constant) {
        value = constant;
        resolved = true;
        // itemCount is read once, so the loop visits the items present at the start, and the list
        // is emptied afterwards.
        int count = itemCount;
        groupId = -1;
        for (int i = 0; i < count; i++) {
            items[i].updateFromRow(system, this, false);
        }
        itemCount = 0;
    }

    public final void notifyRemoved(LinearSystem system, Constraint constraint) {
        int count = itemCount;
        for (int i = 0; i < count; i++) {
            items[i].updateFromConstraint(system, constraint, false);
        }
        itemCount = 0;
    }

    @Override
    public final String toString() {
        return "" + priority;
    }
}
