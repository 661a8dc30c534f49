package unnamed;

import java.util.Iterator;

public final class PowerOfTwoIterable implements Iterable {
    public final int extra;
    public final long offset;

    // extra is floor(log2(capacity + 1)); offset is capacity + 1 without its highest set bit
    public PowerOfTwoIterable(int capacity) {
        int count = capacity + 1;
        extra = (int) Math.floor(Math.log(count) / Math.log(2.0));
        // Example: capacity 5 gives count 6 and extra 2, and offset is 3 & 6 = 2.
        offset = (long) Math.pow(2.0, extra) - 1L & count;
    }


    @Override
    public final Iterator iterator() {
        return new PowerOfTwoIterator(this);
    }
}
