/*
 * Adapts an iterator of Map.Entry objects. Mode 0 returns each entry as a KeyValuePair of its key
 * and value, and any other mode returns only the key. hasNext and remove forward to the wrapped
 * iterator in every mode, so removal changes the underlying collection.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class TransformingIterator implements Iterator {
    public final int mode;
    public final Iterator delegate;

    public TransformingIterator(Iterator iterator, int i) {
        this.mode = i;
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        int mode = this.mode;
        Iterator delegate = this.delegate;
        switch (mode) {
            case 0:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        int mode = this.mode;
        Iterator delegate = this.delegate;
        switch (mode) {
            case 0:
                Map.Entry entry = (Map.Entry) delegate.next();
                // Key and value are cast to PairKey and PairValue, so mode 0 needs entries of
                // those types.
                return new KeyValuePair((PairKey) entry.getKey(), (PairValue) entry.getValue());
            default:
                return ((Map.Entry) delegate.next()).getKey();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                delegate.remove();
                return;
            default:
                delegate.remove();
                return;
        }
    }
}
