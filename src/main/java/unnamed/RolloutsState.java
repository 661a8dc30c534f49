/*
 * Wraps a set of rollout assignments. Equality and hash depend only on that set.
 */
package unnamed;

import java.util.HashSet;

public final class RolloutsState extends RolloutsStateBase {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet hashSet) {
        this.rolloutAssignments = hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsStateBase) {
            // Uses HashSet equality, so two states holding the same assignments in any order
            // compare equal.
            return this.rolloutAssignments.equals(((RolloutsState) ((RolloutsStateBase) obj)).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a constant keeps the hash a pure function of the set, so equal states always
        // hash alike.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + String.valueOf(this.rolloutAssignments) + "}";
    }
}
