package unnamed;

/** The paid items of the game screen (Item_CheckPuzzle, Item_FinishCell, ...). */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** Whether the item acts on the whole board; the others act on the selected cell. */
    public static boolean isGlobal(String item) {
        return item.equalsIgnoreCase("Item_CheckPuzzle") || item.equalsIgnoreCase("Item_CheckPointSave")
                || item.equalsIgnoreCase("Item_CheckPointLoad");
    }
}
