/*
 * Stores a set in two parallel arrays, the element hashes in hashes and the elements in values,
 * with the first size slots live and null kept under hash 0. ArraySetHelpers.indexOf turns an
 * element and its hash into its index, or into the bitwise complement of its insertion point when
 * the element is absent. add, removeAt and addAll move both arrays together, growing them by half
 * when full and shrinking them when under a third is used. Size is re-read after reallocating, and
 * a change goes to ModificationChecks.failConcurrentModification.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set, MutableCollectionMarker {
    public int[] hashes;
    public int size;
    public Object[] values;

    /**
     * A capacity of zero or less shares the EmptyArrays instances and allocates nothing until the
     * first add.
     */
    public ArraySet(int initialCapacity) {
        this.hashes = EmptyArrays.EMPTY_INTS;
        this.values = EmptyArrays.EMPTY_OBJECTS;
        if (initialCapacity > 0) {
            this.hashes = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    public final boolean add(Object obj) {
        int oldSize = this.size;
        int index;
        int hash;
        if (obj == null) {
            index = ArraySetHelpers.indexOf(this, null, 0);
            hash = 0;
        } else {
            hash = obj.hashCode();
            index = ArraySetHelpers.indexOf(this, obj, hash);
        }
        if (index >= 0) {
            // A non-negative index means an equal element is present, so duplicates are rejected.
            return false;
        }
        // a negative index encodes the insertion point
        int insertAt = ~index;
        int[] oldHashes = this.hashes;
        // Below 4 entries the new capacity is 4, from 4 to 7 it is 8, and from 8 on it is one and
        // a half times the size, so 12 becomes 18.
        if (oldSize >= oldHashes.length) {
            int newCapacity = 8;
            if (oldSize >= 8) {
                newCapacity = (oldSize >> 1) + oldSize;
            } else if (oldSize < 4) {
                newCapacity = 4;
            }
            Object[] oldValues = this.values;
            int[] newHashes = new int[newCapacity];
            this.hashes = newHashes;
            this.values = new Object[newCapacity];
            if (oldSize != this.size) {
                ModificationChecks.failConcurrentModification();
                return false;
            }
            if (newHashes.length != 0) {
                ArrayCopy.copyInts(0, 0, oldHashes.length, oldHashes, newHashes);
                ArrayCopy.copyObjectsDefault(oldValues, 0, this.values, oldValues.length, 6);
            }
        }
        // Inserting before the end shifts both arrays one slot right from insertAt, so hashes and
        // values stay aligned.
        if (insertAt < oldSize) {
            int[] currentHashes = this.hashes;
            int next = insertAt + 1;
            ArrayCopy.copyInts(next, insertAt, oldSize, currentHashes, currentHashes);
            Object[] currentValues = this.values;
            ArrayCopy.copyObjects(currentValues, next, currentValues, insertAt, oldSize);
        }
        int currentSize = this.size;
        // The slot is written only if size is unchanged and insertAt lies inside the arrays.
        if (oldSize == currentSize) {
            int[] currentHashes = this.hashes;
            if (insertAt < currentHashes.length) {
                currentHashes[insertAt] = hash;
                this.values[insertAt] = obj;
                this.size = currentSize + 1;
                return true;
            }
        }
        ModificationChecks.failConcurrentModification();
        return false;
    }

    public final boolean addAll(Collection collection) {
        boolean changed = false;
        int oldSize = this.size;
        // Pre-sizes for every incoming element, which overshoots when some are duplicates; each
        // element still goes through add, which skips those.
        int required = collection.size() + oldSize;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < required) {
            Object[] oldValues = this.values;
            int[] newHashes = this.hashes = new int[required];
            this.values = new Object[required];
            if (oldSize > 0) {
                ArrayCopy.copyInts(0, 0, oldSize, oldHashes, newHashes);
                ArrayCopy.copyObjectsDefault(oldValues, 0, this.values, this.size, 6);
            }
        }
        if (this.size == oldSize) {
            for (Object obj : collection) {
                changed |= add(obj);
            }
            return changed;
        }
        ModificationChecks.failConcurrentModification();
        return false;
    }

    /**
     * Removes the entry at index, which must be below size, and returns its element; removing the
     * only entry goes through clear and back to the shared empty arrays.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object[] oldValues = this.values;
        Object removed = oldValues[index];
        if (oldSize <= 1) {
            clear();
            return removed;
        }
        int newSize = oldSize - 1;
        int[] oldHashes = this.hashes;
        int newCapacity = 8;
        // Shrinks only when capacity is above 8 and under a third is used, to 8, or to one and a
        // half times the old size if that exceeds 8: capacity 36 with size 11 gives 11 < 12, so
        // the arrays become 16 long.
        if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
            // shrink the backing arrays
            if (oldSize > 8) {
                newCapacity = oldSize + (oldSize >> 1);
            }
            int[] newHashes = this.hashes = new int[newCapacity];
            this.values = new Object[newCapacity];
            // The new arrays are filled in two runs, the entries before index and those after it,
            // closing the gap during the copy.
            if (index > 0) {
                ArrayCopy.copyInts(0, 0, index, oldHashes, newHashes);
                ArrayCopy.copyObjectsDefault(oldValues, 0, this.values, index, 6);
            }
            if (index < newSize) {
                int[] currentHashes = this.hashes;
                int next = index + 1;
                ArrayCopy.copyInts(index, next, oldSize, oldHashes, currentHashes);
                ArrayCopy.copyObjects(oldValues, index, this.values, next, oldSize);
            }
        } else {
            if (index < newSize) {
                int next = index + 1;
                ArrayCopy.copyInts(index, next, oldSize, oldHashes, oldHashes);
                Object[] currentValues = this.values;
                ArrayCopy.copyObjects(currentValues, index, currentValues, next, oldSize);
            }
            // Slot newSize no longer belongs to the set, so it is nulled to drop its reference.
            this.values[newSize] = null;
        }
        if (oldSize == this.size) {
            this.size = newSize;
            return removed;
        }
        ModificationChecks.failConcurrentModification();
        return null;
    }

    public final void clear() {
        if (this.size != 0) {
            this.hashes = EmptyArrays.EMPTY_INTS;
            this.values = EmptyArrays.EMPTY_OBJECTS;
            this.size = 0;
        }
        if (this.size == 0) {
            return;
        }
        ModificationChecks.failConcurrentModification();
    }

    public final boolean contains(Object obj) {
        int index;
        if (obj == null) {
            index = ArraySetHelpers.indexOf(this, null, 0);
        } else {
            index = ArraySetHelpers.indexOf(this, obj, obj.hashCode());
        }
        return index >= 0;
    }

    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any Set of the same size that contains each element here; a NullPointerException or
     * ClassCastException from its contains counts as not equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            if (this.size != ((Set) obj).size()) {
                return false;
            }
            try {
                int count = this.size;
                for (int i = 0; i < count; i++) {
                    if (!((Set) obj).contains(this.values[i])) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums the stored hashes, with null counted as 0, as the Set contract asks.
     */
    public final int hashCode() {
        int[] currentHashes = this.hashes;
        int count = this.size;
        int result = 0;
        for (int i = 0; i < count; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final Iterator iterator() {
        return new ArraySetIterator(this);
    }

    public final boolean remove(Object obj) {
        int index;
        if (obj == null) {
            index = ArraySetHelpers.indexOf(this, null, 0);
        } else {
            index = ArraySetHelpers.indexOf(this, obj, obj.hashCode());
        }
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        for (Object obj : collection) {
            changed |= remove(obj);
        }
        return changed;
    }

    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        // Walks from the end so the left shift in removeAt never moves an unchecked entry to an
        // index already passed.
        for (int i = this.size - 1; -1 < i; i--) {
            if (!IterableUtils.contains((Iterable) collection, this.values[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    public final int size() {
        return this.size;
    }

    public final Object[] toArray(Object[] array) {
        Object[] target;
        // A too-small array is replaced by a new one of the same component type; a longer one gets
        // null right after the last element, per the Collection contract.
        if (array.length < this.size) {
            target = (Object[]) Array.newInstance(array.getClass().getComponentType(), this.size);
        } else {
            if (array.length > this.size) {
                array[this.size] = null;
            }
            target = array;
        }
        ArrayCopy.copyObjects(this.values, 0, target, 0, this.size);
        return target;
    }

    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int count = this.size;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = this.values[i];
            // The set itself is written as (this Set) so toString does not recurse without end.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public final Object[] toArray() {
        Object[] currentValues = this.values;
        int count = this.size;
        RangeChecks.checkToIndex(count, currentValues.length);
        // Only the live part is copied, so the result has length size, not capacity.
        return Arrays.copyOfRange(currentValues, 0, count);
    }
}
