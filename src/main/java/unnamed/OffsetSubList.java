/*
 * Is a read-only window of size elements over a backing ReadOnlyList, starting at offset. Indices
 * are checked against the window's size and then shifted by offset before they reach the backing
 * list. Sublists are cut straight from the backing list instead of nesting windows.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class OffsetSubList extends ReadOnlyList {
    public final ReadOnlyList backing;
    public final transient int offset;
    public final transient int size;

    public OffsetSubList(ReadOnlyList readOnlyList, int i, int i2) {
        this.backing = readOnlyList;
        this.offset = i;
        this.size = i2;
    }

    @Override // unnamed.ReadOnlyList
    public final ReadOnlyList subList(int i, int i2) {
        // Example with offset 4: subList(1, 3) checks 1 and 3 against size, then returns
        // backing.subList(5, 7).
        IndexChecks.checkPositionIndexes(i, i2, this.size);
        int i3 = this.offset;
        return this.backing.subList(i + i3, i2 + i3);
    }

    @Override // unnamed.ReadOnlyList
    public final Object[] internalArray() {
        // Shares the backing list's array, and getStartIndex and getEndIndex locate this window
        // inside it.
        return this.backing.internalArray();
    }

    @Override // java.util.List
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.size);
        // Example: with offset 4 and size 3, get(2) reads backing index 6, and get(3) throws.
        return this.backing.get(this.offset + i);
    }

    @Override // unnamed.ReadOnlyList
    public final int getStartIndex() {
        // The start is the backing list's start plus offset, and the end adds size. With backing
        // start 2, offset 4 and size 3, these give 6 and 9.
        return this.backing.getStartIndex() + this.offset;
    }

    @Override // unnamed.ReadOnlyList
    public final int getEndIndex() {
        return this.backing.getStartIndex() + this.offset + this.size;
    }

    @Override // unnamed.ReadOnlyList, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        // Both iterator forms begin at index 0 through the inherited listIterator(int).
        return listIterator(0);
    }

    @Override // unnamed.ReadOnlyList
    public final boolean isPartial() {
        // A window over a slice reports itself as partial.
        return true;
    }

    @Override // java.util.List
    public final int size() {
        return this.size;
    }

    @Override // unnamed.ReadOnlyList, java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // unnamed.ReadOnlyList, java.io.Serializable
    public Object writeReplace() {
        return super.writeReplace();
    }
}
