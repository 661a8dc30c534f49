/*
 * Presents a list multimap as a Map from each key to a live list view over that key's stored list.
 * Lookups, size, equality, hashing and printing go to the backing map, while get and wrapEntry
 * hand out WrappedListView or RandomAccessListView objects tied to the owning multimap. remove
 * lowers the owner's totalSize by the number of values taken out. The entry-set and values views
 * are made on first use and cached in transient fields, and the key-set view is cached on the
 * owner.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class WrappedMultimapMap extends AbstractMap {
    public transient AsMapEntrySet entrySetView;
    public transient AsMapValues valuesView;
    public final MapBackedListMultimap owner;
    public final transient Map map;

    public WrappedMultimapMap(MapBackedListMultimap multimap, Map map) {
        this.owner = multimap;
        this.map = map;
    }

    public final KeyValueEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) entry.getValue();
        MapBackedListMultimap multimap = this.owner;
        // The RandomAccess variant is chosen for RandomAccess lists so the wrapper keeps that
        // marker.
        WrappedListView wrapped = list instanceof RandomAccess
                ? new RandomAccessListView(multimap, key, list, null)
                : new WrappedListView(multimap, key, list, null);
        return new KeyValueEntry(key, wrapped);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        MapBackedMultimap multimap = this.owner;
        // When this map is the owner's whole map, the owner's own clear is used; otherwise each
        // entry is removed through the entry iterator.
        if (this.map == multimap.map) {
            multimap.clear();
            return;
        }
        AsMapEntryIterator iterator = new AsMapEntryIterator(this);
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Map map = this.map;
        map.getClass();
        // Backing maps that reject a key's type or null with ClassCastException or
        // NullPointerException are treated as not containing it.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        AsMapEntrySet entries = this.entrySetView;
        if (entries != null) {
            return entries;
        }
        AsMapEntrySet created = new AsMapEntrySet(this);
        this.entrySetView = created;
        return created;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        return this == obj || this.map.equals(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Map map = this.map;
        map.getClass();
        Object value = null;
        try {
            value = map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
            // keys the backing map cannot handle count as absent
        }
        Collection collection = (Collection) value;
        if (collection == null) {
            return null;
        }
        List list = (List) collection;
        MapBackedListMultimap multimap = this.owner;
        // Each call wraps the stored list in a new view; no view is cached.
        return list instanceof RandomAccess
                ? new RandomAccessListView(multimap, obj, list, null)
                : new WrappedListView(multimap, obj, list, null);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        MapBackedListMultimap multimap = this.owner;
        Set keys = multimap.keySetView;
        if (keys == null) {
            Map backing = multimap.map;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap.
            if (backing instanceof NavigableMap) {
                keys = new NavigableKeySetView(multimap, (NavigableMap) multimap.map);
            } else if (backing instanceof SortedMap) {
                keys = new SortedKeySetView(multimap, (SortedMap) multimap.map);
            } else {
                keys = new KeySetView(multimap, multimap.map);
            }
            // The view is kept on the owner, so later calls from any map sharing that owner get
            // the same object.
            multimap.keySetView = keys;
        }
        return keys;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return null;
        }
        MapBackedListMultimap multimap = this.owner;
        // The removed values move into a fresh list from listSupplier, which is returned, and the
        // original list is then cleared. Removing a key with 3 values from a total of 10 leaves
        // totalSize at 7.
        List list = (List) multimap.listSupplier.get();
        list.addAll(collection);
        multimap.totalSize -= collection.size();
        collection.clear();
        return list;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        // Counts keys, not values.
        return this.map.size();
    }

    @Override // java.util.AbstractMap
    public final String toString() {
        return this.map.toString();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection values() {
        AsMapValues values = this.valuesView;
        if (values != null) {
            return values;
        }
        AsMapValues created = new AsMapValues(this);
        this.valuesView = created;
        return created;
    }
}
