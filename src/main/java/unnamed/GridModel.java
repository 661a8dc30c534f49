package unnamed;

/**
 * The board and keypad as an input method sees them. SudokuEventBridge serves the game screen.
 * Keypad indexes are the 0-based digits, 9 for the pencil key and 10 for the clear key.
 */
public interface GridModel {
    void selectCell(CellPosition cell);

    CellPosition getSelectedCell();

    /** The digit whose cells the board highlights, or null. */
    void setSelectedValue(Integer value);

    void setNumpadHighlight(int index, boolean active);

    void setNumpadEnlarged(boolean enlarged);

    /** Enters values into a cell as a recorded move; removeFromPeers also strikes the value from the pencil marks it sees. */
    void applyValues(CellPosition cell, CandidateBitSet values, boolean removeFromPeers);

    /** Sets a cell's values without recording a move (pencil-mode switch) and redraws it. */
    void invalidateCell(CellPosition cell, CandidateBitSet values);

    void setCellText(CellPosition cell, String item);

    CandidateBitSet getCellState(CellPosition cell);

    CandidateBitSet getCellValues(CellPosition cell);

    int getBoardSize();

    boolean isFixedCell(CellPosition cell);

    void showMessage(String text);

    int getButtonCount();
}
