/*
 * Gives subclasses Set equality. Another Set is equal when it has the same size and this set
 * contains all its elements. A NullPointerException or ClassCastException thrown while comparing
 * gives false instead of propagating.
 */
package unnamed;

import java.util.Set;

public abstract class AbstractImmutableSet extends BaseCollection implements Set {
    public static final int flags;

    public transient ElementList entries;

    static {
        flags = 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (set.size() == size()) {
                    if (!containsAll(set)) {
                        return false;
                    }
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
                // incomparable elements count as unequal
            }
        }
        return false;
    }

}
