/*
 * Adapts two lazy sequence kinds to java.util.Iterator. A FilteringSequence yields only the
 * elements whose predicate result equals sendWhen, and a FlatteningSequence maps each element to a
 * nested iterator and yields their contents in turn. mode picks the behaviour and state caches how
 * far lookahead has gone, so hasNext can be called any number of times before next without
 * skipping elements. Removal is always refused.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, ReadOnlyMarker {
    public Object current;
    public final SequenceSource source;
    /**
     * The codes depend on mode. In filter mode, -1 means not yet looked ahead, 1 means current
     * holds the next match, and 0 means exhausted. In flatten mode, 0 means unknown, 1 means
     * current has an element ready, and 2 means exhausted.
     */
    public int state;
    public final int mode;
    public final Iterator iterator;

    /**
     * state stays at its default 0 here, so the first hasNext or next call in flatten mode looks
     * for a non-empty nested iterator.
     */
    public SequenceIterator(FlatteningSequence source) {
        this.mode = 1;
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    /**
     * Filter mode starts at state -1, so no predicate runs until hasNext or next is first called.
     */
    public SequenceIterator(FilteringSequence source) {
        this.mode = 0;
        this.source = source;
        this.iterator = source.sequence.iterator();
        this.state = -1;
    }

    /**
     * Reuses the current nested iterator while it still has elements. Otherwise it pulls source
     * elements through transformer and then iterator until one gives a non-empty iterator. For
     * source [a, b] where a maps to empty and b maps to [x], it skips a and leaves current on b's
     * iterator with state 1.
     */
    public boolean advanceNested() {
        Iterator currentIterator = (Iterator) this.current;
        if (currentIterator != null && currentIterator.hasNext()) {
            this.state = 1;
            return true;
        }
        // Skip elements whose nested iterator is empty.
        while (this.iterator.hasNext()) {
            Object element = this.iterator.next();
            FlatteningSequence source = (FlatteningSequence) this.source;
            Iterator next = (Iterator) source.iterator.invoke(source.transformer.invoke(element));
            if (next.hasNext()) {
                this.current = next;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.current = null;
        return false;
    }

    /**
     * Consumes source elements until one passes. With sendWhen false, an element whose predicate
     * returns false is the one kept.
     */
    public void advance() {
        while (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            FilteringSequence source = (FilteringSequence) this.source;
            if (((Boolean) source.predicate.invoke(next)).booleanValue() == source.sendWhen) {
                this.current = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Lookahead runs at most once per element: after advance, state is 1 or 0 until
                // next resets it to -1.
                if (this.state == -1) {
                    advance();
                }
                return this.state == 1;
            default:
                // In flatten mode only state 0 triggers work. At 1 an element is known to be
                // ready, and at 2 the source is finished.
                int i = this.state;
                if (i != 1) {
                    if (i != 2) {
                        return advanceNested();
                    }
                    return false;
                }
                return true;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    advance();
                }
                // Handing out the value clears current and resets state to -1, so the following
                // call looks ahead to a fresh match.
                if (this.state != 0) {
                    Object obj = this.current;
                    this.current = null;
                    this.state = -1;
                    return obj;
                }
                ExceptionThrower.throwNoSuchElement();
                return null;
            default:
                int i = this.state;
                if (i == 2) {
                    ExceptionThrower.throwNoSuchElement();
                    return null;
                } else if (i == 0 && !advanceNested()) {
                    ExceptionThrower.throwNoSuchElement();
                    return null;
                }
                // Dropping back to 0 makes the next hasNext check whether this same nested
                // iterator still has elements before moving on to the next source element.
                this.state = 0;
                Iterator currentIterator = (Iterator) this.current;
                return currentIterator.next();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
