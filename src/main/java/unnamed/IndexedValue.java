/*
 * Immutable record pairing a ValueItem with an index and a count.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final int count;
    public final ValueItem value;

    public IndexedValue(int index, int count, ValueItem value) {
        this.index = index;
        this.count = count;
        this.value = value;
    }
}
