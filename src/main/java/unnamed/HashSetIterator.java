/*
 * Walks a CompactSet's elements array by index up to its size. It fails fast when the set's
 * modCount no longer matches the copy taken at creation.
 */
package unnamed;

import java.util.Iterator;

public final class HashSetIterator implements Iterator<Object> {
    public final CompactSet set;

    public int expectedModCount;

    public int nextIndex;

    public int lastIndex;

    public HashSetIterator(CompactSet set) {
        this.set = set;
        expectedModCount = set.modCount;
        // A nextIndex of −1 means nothing is left; a lastIndex of −1 means there is no element to
        // remove.
        nextIndex = set.isEmpty() ? -1 : 0;
        lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public final Object next() {
        CompactSet s = set;
        if (s.modCount == expectedModCount) {
            if (hasNext()) {
                lastIndex = nextIndex;
                Object result = s.elements()[lastIndex];
                nextIndex++;
                // Reaching size marks the iteration finished instead of leaving an index past the
                // end.
                if (nextIndex >= s.size) {
                    nextIndex = -1;
                }
                return result;
            } else {
                ExceptionThrower.throwNoSuchElement();
                return null;
            }
        } else {
            ConcurrencyErrors.throwConcurrentModification();
            return null;
        }
    }

    @Override
    public final void remove() {
        CompactSet s = set;
        if (s.modCount == expectedModCount) {
            StateChecks.check("no calls to next() since the last call to remove()", lastIndex >= 0);
            // Advanced by 32 before the set's own remove, so later calls pass the modCount check
            // only if that remove raises modCount by exactly 32. nextIndex then steps back one for
            // the removed element.
            expectedModCount += 32;
            s.remove(s.elements()[lastIndex]);
            nextIndex--;
            lastIndex = -1;
        } else {
            ConcurrencyErrors.throwConcurrentModification();
        }
    }
}
