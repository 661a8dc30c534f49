/*
 * Holds one ItemData in a final field as an ItemStateBase.
 */
package unnamed;

public final class ItemWrapper extends ItemStateBase {
    public final ItemData value;

    public ItemWrapper(ItemData itemData) {
        this.value = itemData;
    }
}
