/*
 * DiffUtil calls these to turn the old list into the new one: areItemsTheSame pairs old and new
 * rows, and only paired rows go on to areContentsTheSame.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two contents of the saved-game list: games by id, daily entries by timestamp, ads by
 * identity.
 */
public final class ItemsDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public ItemsDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object a = oldItems.get(oldPosition);
        Object b = newItems.get(newPosition);
        if (a instanceof PuzzleItem && b instanceof PuzzleItem) {
            return ((PuzzleItem) a).id == ((PuzzleItem) b).id;
        }
        if (a instanceof EventRecord && b instanceof EventRecord) {
            return ((EventRecord) a).timestamp == ((EventRecord) b).timestamp;
        }
        // A game against a daily entry, or any other mix of types, is paired only when both
        // positions hold the very same object.
        return a == b;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Relies on each item's equals; a paired row whose items are not equal is reported as
        // changed and rebound.
        return oldItems.get(oldPosition).equals(newItems.get(newPosition));
    }
}
