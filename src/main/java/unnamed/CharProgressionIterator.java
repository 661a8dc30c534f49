/*
 * Yields chars from a first value toward last in fixed steps and ends once last itself has been
 * returned. Since next() stops only when nextValue equals last, last must be reachable from the
 * first char by whole steps.
 */
package unnamed;

import java.util.Iterator;

public final class CharProgressionIterator implements Iterator, ReadOnlyIteratorMarker {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int nextValue;

    public CharProgressionIterator(char c, char c2, int i) {
        this.step = i;
        this.last = c2;
        boolean z = false;
        // An empty range, with the first char past last in the step's direction, starts with
        // hasNext false. For example, 'c' to 'a' with step 1.
        if (i > 0 ? BaseSpec.compare(c, c2) <= 0 : BaseSpec.compare(c, c2) >= 0) {
            z = true;
        }
        this.hasNext = z;
        // An empty range parks nextValue on last, so a call to next() reaches the throwing branch.
        this.nextValue = z ? c : c2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.nextValue;
        // Trace for 'a' to 'c' with step 1: it returns a, b and then c, c clears hasNext, and a
        // fourth call throws NoSuchElementException.
        if (i != this.last) {
            this.nextValue = this.step + i;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            ExceptionThrower.throwNoSuchElement();
            return null;
        }
        return (char) i;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
