package unnamed;

/** An item registered in an InsetsGroup. */
public final class InsetsItem {
}
