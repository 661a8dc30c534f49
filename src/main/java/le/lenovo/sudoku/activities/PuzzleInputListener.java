package le.lenovo.sudoku.activities;

import android.widget.Toast;

import unnamed.Board;
import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.GridModel;

/**
 * MyActivity's board as its input method sees it. The screen has no keypad, so the keypad calls
 * have no key to mark, and entries go into the board directly, without an undo history.
 */
final class PuzzleInputListener implements GridModel {
    private final MyActivity activity;

    PuzzleInputListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectCell(CellPosition cell) {
        this.activity.puzzleView.selectedCell = cell;
        this.activity.puzzleView.invalidate();
    }

    @Override
    public CellPosition getSelectedCell() {
        return this.activity.puzzleView.selectedCell;
    }

    @Override
    public void setSelectedValue(Integer value) {
        this.activity.puzzleView.setHighlightedNumber(value);
        this.activity.puzzleView.invalidate();
    }

    @Override
    public void setNumpadHighlight(int index, boolean active) {
        // No keypad on this screen.
    }

    @Override
    public void setNumpadEnlarged(boolean enlarged) {
        // No keypad on this screen.
    }

    @Override
    public void applyValues(CellPosition cell, CandidateBitSet values, boolean removeFromPeers) {
        Board board = this.activity.puzzleView.board;
        if (removeFromPeers) {
            board.removeCandidates(board.collectAffectedCells(cell, values), values);
        }
        board.setCell(cell.row, cell.col, values);
        this.activity.puzzleView.refreshCells(false, true);
        this.activity.puzzleView.invalidate();
    }

    @Override
    public void invalidateCell(CellPosition cell, CandidateBitSet values) {
        this.activity.puzzleView.board.setCell(cell.row, cell.col, values);
        this.activity.puzzleView.refreshCells(false, true);
        this.activity.puzzleView.invalidate();
    }

    @Override
    public void setCellText(CellPosition cell, String item) {
        // Paid items belong to the game screen; this board has none to use.
    }

    @Override
    public CandidateBitSet getCellState(CellPosition cell) {
        return getCellValues(cell);
    }

    @Override
    public CandidateBitSet getCellValues(CellPosition cell) {
        Board board = this.activity.puzzleView.board;
        return board == null ? new CandidateBitSet(0) : board.getCell(cell.row, cell.col);
    }

    @Override
    public int getBoardSize() {
        Board board = this.activity.puzzleView.board;
        return board == null ? 0 : board.size;
    }

    @Override
    public boolean isFixedCell(CellPosition cell) {
        Board board = this.activity.puzzleView.board;
        return board != null && board.isGiven(cell.row, cell.col);
    }

    @Override
    public void showMessage(String text) {
        if (!text.isEmpty()) {
            Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getButtonCount() {
        return 0;
    }
}
