package unnamed;

import android.os.Bundle;

/**
 * An input method of the game screen: how keypad keys, cell taps and arrow keys turn into cell
 * entries on a {@link GridModel}. InputMethods creates one by the input_method setting.
 */
public interface InputHandler {
    void reset();

    /** A digit key, 0-based. */
    void inputValue(int value);

    /** A cell tap; editable is false for a given cell. */
    void selectCell(CellPosition cell, boolean editable);

    /** A touch went down or moved, before the cell tap. */
    void updateSelection();

    void moveSelection(int rowDelta, int colDelta);

    void togglePencil();

    void clearCell();

    /** A paid item (Item_CheckPuzzle, Item_FinishCell, ...) used on the selected cell. */
    void useItem(String item);

    /** The board changed by other means (undo, redo, a command). */
    void onBoardChanged();

    /** Editing a custom grid: givens are no obstacle and a digit replaces the cell. */
    void setEditMode(boolean editMode);

    void onSaveInstanceState(Bundle outState);

    void restoreState(Bundle savedState);
}
