/*
 * Holds preference values in an insertion-ordered map behind a freeze flag. Every write goes
 * through setInternal, which calls checkMutable first, so once mutationGate holds true any write
 * is refused through ExceptionThrower.throwIllegalState. Byte arrays are copied on the way in and
 * again by asMap on the way out, and equals and hashCode compare them by content rather than
 * identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PreferencesState {
    public final LinkedHashMap entries;
    public final FrozenFlag mutationGate;

    public PreferencesState(LinkedHashMap linkedHashMap, boolean z) {
        this.entries = linkedHashMap;
        this.mutationGate = new FrozenFlag(z);
    }

    public final Map asMap() {
        Iterable iterable = this.entries.entrySet();
        // Sizes the result for the entry count, with a floor of 16, the default table size.
        int capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(iterable, 10));
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object value = entry.getValue();
            ValuePair pair;
            if (value instanceof byte[]) {
                // byte arrays are copied so callers cannot change the stored value
                byte[] bytes = (byte[]) value;
                pair = new ValuePair(entry.getKey(), Arrays.copyOf(bytes, bytes.length));
            } else {
                pair = new ValuePair(entry.getKey(), entry.getValue());
            }
            map.put(pair.first, pair.second);
        }
        // The snapshot is a fresh map behind a read-only wrapper, so later writes to this state do
        // not show in it.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Once the flag is set, every mutation throws IllegalStateException.
     */
    public final void checkMutable() {
        if (this.mutationGate.value.get()) {
            ExceptionThrower.throwIllegalState("Do mutate preferences once returned to DataStore.");
        }
    }

    public final void set(PreferenceKey preferenceKey, Object obj) {
        preferenceKey.getClass();
        setInternal(preferenceKey, obj);
    }

    public final void setInternal(PreferenceKey preferenceKey, Object obj) {
        preferenceKey.getClass();
        checkMutable();
        // A null value removes the key, so values written through here are never null.
        if (obj == null) {
            checkMutable();
            this.entries.remove(preferenceKey);
            return;
        }
        Map map = this.entries;
        // Sets are stored through CollectionUtils.toSet behind an unmodifiable wrapper, and byte
        // arrays as a copy, so later changes to the caller's array do not reach the stored one.
        if (obj instanceof Set) {
            obj = Collections.unmodifiableSet(CollectionUtils.toSet((Iterable) obj));
            obj.getClass();
        } else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
            copyOf.getClass();
            obj = copyOf;
        }
        map.put(preferenceKey, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PreferencesState)) {
            return false;
        }
        Map map = ((PreferencesState) obj).entries;
        LinkedHashMap linkedHashMap = this.entries;
        if (map == linkedHashMap) {
            return true;
        }
        if (map.size() != linkedHashMap.size()) {
            return false;
        }
        if (map.isEmpty()) {
            return true;
        }
        // Every key of the other state must map to a non-null value here; with sizes already
        // equal, this proves both key sets match.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object obj2 = linkedHashMap.get(entry.getKey());
            if (obj2 == null) {
                return false;
            }
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                if (!(obj2 instanceof byte[]) || !Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!BaseSpec.areEqual(value, obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator it = this.entries.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object value = ((Map.Entry) it.next()).getValue();
            // Keys do not contribute, and the sum is order-independent, so values hashing to 3 and
            // 5 give 8 in any order.
            i += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return i;
    }

    @Override
    public final String toString() {
        // Prints one entry per line inside braces.
        return CollectionUtils.joinToString(this.entries.entrySet(), ",\n", "{\n", "\n}", 0, Formatters.ENTRY, 24);
    }

    public PreferencesState(boolean z) {
        this(new LinkedHashMap(), z);
    }
}
