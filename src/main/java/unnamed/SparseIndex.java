/*
 * Declares a long-keyed index with offer, lookup, stepping between neighboring keys, removal and
 * clearing.
 */
package unnamed;

public interface SparseIndex {
    boolean offer(ResultItem item, long key);

    IndexEntry getEntry(long key);

    long nextIndex(long key);

    void clear();

    long prevIndex(long key);

    void removeAt(long key);
}
