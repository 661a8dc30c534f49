package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The bits of a PowerOfTwoIterable's offset from bit extra - 1 down to bit 0: true where the bit
 * is set, which is where the tree builder takes two chunks of that size instead of one.
 */
public final class PowerOfTwoIterator implements Iterator {
    private final PowerOfTwoIterable iterable;
    private int bit;

    public PowerOfTwoIterator(PowerOfTwoIterable iterable) {
        this.iterable = iterable;
        this.bit = iterable.extra - 1;
    }

    @Override
    public boolean hasNext() {
        return bit >= 0;
    }

    @Override
    public Object next() {
        if (bit < 0) {
            throw new NoSuchElementException();
        }
        return (iterable.offset & (1L << bit--)) != 0;
    }
}
