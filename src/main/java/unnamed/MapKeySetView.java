/*
 * Live Set view over an IndexedHashMap's keys. Reads, removals and clear act directly on the map,
 * so changes show both ways. Adding is unsupported because a key cannot be added without a value.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {
    public final IndexedHashMap map;

    public MapKeySetView(IndexedHashMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.containsAllKeys(collection);
    }

    /**
     * Follows the Set contract: the two sets are equal when the sizes match and every key of the
     * other set is contained. A NullPointerException or ClassCastException from the lookup counts
     * as not equal.
     */
    @Override
    public final boolean equals(Object object) {
        IndexedHashMap owner = map;
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (owner.count == set.size() && owner.containsAllKeys(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        IndexedMapBase owner = map;
        int hashCode = 0;
        // The sum of the key hashes, with null counting as 0, matches the hash defined for Set.
        for (int i = owner.count - 1; i >= 0; i--) {
            Object key = owner.keyAt(i);
            hashCode += key == null ? 0 : key.hashCode();
        }
        return hashCode;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        IndexedMapBase owner = map;
        return new IndexedMapIterator(owner, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedMapBase owner = map;
        // indexOfKey returns a negative number when the key is absent, and then nothing is
        // removed.
        int index = owner.indexOfKey(obj);
        if (index >= 0) {
            owner.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return map.retainAllKeys(collection);
    }

    @Override
    public final int size() {
        return map.count;
    }

    @Override
    public final Object[] toArray() {
        IndexedMapBase owner = map;
        int i = owner.count;
        Object[] keys = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            keys[i2] = owner.keyAt(i2);
        }
        return keys;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        IndexedMapBase owner = map;
        int i = owner.count;
        if (array.length < i) {
            // Too small an array is replaced by a new one of the same component type, sized to the
            // key count.
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            array[i2] = owner.keyAt(i2);
        }
        // A larger array gets null right after the last key. For example, length 5 with 3 keys
        // sets array[3] to null.
        if (array.length > i) {
            array[i] = null;
        }
        return array;
    }
}
