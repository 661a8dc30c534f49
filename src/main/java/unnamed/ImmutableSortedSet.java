/*
 * An immutable sorted set stored as the keys of an ImmutableSortedMap whose values come from an
 * empty map. Equality and hashing delegate to that map, and iteration returns only its keys
 * through TransformingIterator in key mode. The list constructor uses an array-backed map for
 * small inputs and a balanced tree otherwise. The map constructor wraps an existing map as it is.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImmutableSortedSet implements Iterable {
    public final ImmutableSortedMap root;

    public ImmutableSortedSet(List list, Comparator comparator) {
        Map emptyMap = Collections.EMPTY_MAP;
        ImmutableSortedMap rbTree;
        // With fewer than 25 elements, the caller's list is sorted in place and copied into
        // parallel key and value arrays; every value is null because the map is empty.
        if (list.size() < 25) {
            Collections.sort(list, comparator);
            int size = list.size();
            Object[] keys = new Object[size];
            Object[] values = new Object[size];
            int i = 0;
            for (Object key : list) {
                keys[i] = key;
                values[i] = emptyMap.get(key);
                i++;
            }
            rbTree = new ArraySortedMap(comparator, keys, values);
        } else {
            rbTree = ListenerAndBuilderHolder.buildBalancedTree(list, emptyMap, comparator);
        }
        this.root = rbTree;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImmutableSortedSet)) {
            return false;
        }
        ImmutableSortedSet other = (ImmutableSortedSet) obj;
        return this.root.equals(other.root);
    }

    @Override
    public final int hashCode() {
        return this.root.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this.root.iterator(), 1);
    }

    public ImmutableSortedSet(ImmutableSortedMap root) {
        this.root = root;
    }
}
