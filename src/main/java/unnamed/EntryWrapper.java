/*
 * Holds one EntryData in a final field as an EntryStateBase.
 */
package unnamed;

public final class EntryWrapper extends EntryStateBase {
    public final EntryData value;

    public EntryWrapper(EntryData entryData) {
        this.value = entryData;
    }
}
