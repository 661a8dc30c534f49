/*
 * Live view of a source list that applies mapper to each element as it is read, so size, emptiness
 * and positions follow the source. Removals go straight to the source, with remove returning the
 * mapped removed element. No set or add is defined, so AbstractList rejects them.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class MappedList extends AbstractList implements RandomAccess, Serializable {
    public final MappingFunction mapper;
    public final List source;
    private static final long serialVersionUID = 0L;
    public MappedList(List list, MappingFunction mapper) {
        // Fails fast with NullPointerException on a null list.
        list.getClass();
        source = list;
        this.mapper = mapper;
    }
    public final Object get(int i) {
        // Nothing is cached: each get runs mapper again.
        Object path = source.get(i);
        return mapper.apply(path);
    }
    public final boolean isEmpty() {
        return source.isEmpty();
    }
    public final Iterator iterator() {
        return listIterator();
    }
    public final ListIterator listIterator(int i) {
        ListIterator listIterator = source.listIterator(i);
        return new MappedListIterator(this, listIterator, 0);
    }
    public final Object remove(int index) {
        Object v = source.remove(index);
        return mapper.apply(v);
    }
    public final void removeRange(int fromInclusive, int toExclusive) {
        source.subList(fromInclusive, toExclusive).clear();
    }
    public final int size() {
        return source.size();
    }
}
