/*
 * A growable list stored in an Object array whose first size slots are live; ensureMutable makes
 * every changing call fail on read-only instances such as EMPTY, each change bumps modCount, and
 * checkIndex guards element access.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList2 extends MutabilityGuardedList implements RandomAccess {
    /**
     * Shared read-only empty list, so add, remove and set on it all fail in ensureMutable.
     */
    public static final ArrayBackedList2 EMPTY = new ArrayBackedList2(new Object[0], 0, false);
    
    public Object[] elements;
    public int size;

    public ArrayBackedList2(Object[] array, int size, boolean mutable) {
        this.mutable = mutable;
        this.elements = array;
        this.size = size;
    }

    public final void checkIndex(int index) {
        if (index >= 0 && index < size) {
            return;
        }
        StringBuilder builder = CommonUtils.buildWithInt(index, "Index:", ", Size:");
        Preconditions2.failIndex(size, builder);
    }

    /**
     * Returns a mutable copy with exactly capacity slots, padded with nulls; for size 3 and
     * capacity 10 it keeps 3 elements and 7 free slots. A capacity below size goes to
     * Preconditions2.failCapacity.
     */
    public final ArrayBackedList2 copyWithCapacity(int capacity) {
        if (capacity >= size) {
            return new ArrayBackedList2(Arrays.copyOf(elements, capacity), size, true);
        }
        Preconditions2.failCapacity();
        return null;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        // An index equal to size is accepted here and appends.
        if (index >= 0 && index <= size) {
            if (size < elements.length) {
                System.arraycopy(elements, index, elements, index + 1, size - index);
            } else {
                // When full, the parts before and after index are copied into the larger array
                // with a one-slot gap at index, so growing and shifting happen in one pass.
                Object[] newArray = new Object[HintLogger.scaleAndAdd(size, 3, 2, 1)];
                System.arraycopy(elements, 0, newArray, 0, index);
                System.arraycopy(elements, index, newArray, index + 1, size - index);
                this.elements = newArray;
            }
            
            elements[index] = element;
            size++;
            modCount++;
            return;
        }
        StringBuilder builder = CommonUtils.buildWithInt(index, "Index:", ", Size:");
        Preconditions2.failIndex(size, builder);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object removed = elements[index];
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return removed;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object old = elements[index];
        elements[index] = element;
        modCount++;
        return old;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        if (size == elements.length) {
            // Grows to size times 3/2 plus 1, so a zero-length array becomes 1 slot and a full
            // 4-slot array becomes 7.
            elements = Arrays.copyOf(elements, (size * 3) / 2 + 1);
        }
        elements[size++] = element;
        modCount++;
        return true;
    }
}
