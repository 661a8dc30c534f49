/*
 * Pairs a WorkshopPuzzleItem with an int index; both stay fixed after construction.
 */
package unnamed;

import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

public final class PuzzleItemSlot {
    public final int index;
    public final WorkshopPuzzleItem item;

    public PuzzleItemSlot(int index, WorkshopPuzzleItem item) {
        this.index = index;
        this.item = item;
    }
}
