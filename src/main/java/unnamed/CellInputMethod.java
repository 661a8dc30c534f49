/*
 * Handles cell-first input on a GridModel: choosing a cell by tap, arrow move or restored state
 * lights the numpad keys for the digits it holds, and digit keys then toggle digits in that cell.
 * The selected cell, selected value and key highlights all live in the model; this class keeps
 * only the edit flag and the last tapped cell. select is the shared path: it sets the model's
 * selection, takes a lone digit as the selected value, and refreshes the keys through
 * applySelection.
 */
package unnamed;

import android.os.Bundle;

/**
 * Cell then values: tap a cell, then the digits that go into it. A digit key toggles that digit in
 * the selected cell; the pencil key turns a cell's entry into pencil marks and back.
 */
public final class CellInputMethod implements InputHandler {
    public final GridModel model;
    /** Edit mode (custom grid): givens can be changed and a digit replaces the cell's entry. */
    public boolean editMode;
    /** The cell the last tap selected; clear acts on it. */
    public CellPosition current;

    /**
     * With no cell every digit key goes dark; otherwise key n lights when the cell holds digit n,
     * and key 9 shows the cell's note mode.
     */
    public void applySelection(CellPosition pos) {
        int sudokuSize = model.getBoardSize();
        if (pos == null) {
            for (int n = 0; n < sudokuSize; ++n) {
                model.setNumpadHighlight(n, false);
            }
        } else {
            CandidateBitSet bits = model.getCellState(pos);
            for (int n2 = 0; n2 < sudokuSize; ++n2) {
                model.setNumpadHighlight(n2, bits.contains(n2));
            }
            model.setNumpadHighlight(9, bits.noteMode);
        }
    }

    @Override
    public final void updateSelection() {
    }

    @Override
    public final void useItem(String text) {
        GridModel grid = model;
        grid.setCellText(model.getSelectedCell(), text);
    }

    @Override
    public final void togglePencil() {
        CandidateBitSet bits = null;
        GridModel grid = model;
        CellPosition pos = model.getSelectedCell();
        if (pos == null) {
            return;
        } else {
            // Fixed and empty cells are left alone. A single pencil mark becomes a value; any
            // other state, a value included, becomes pencil marks.
            if (!grid.isFixedCell(pos) && grid.getCellState(pos).count() != 0) {
                CandidateBitSet current = grid.getCellState(pos);
                bits = new CandidateBitSet(current);
                if (bits.noteMode && bits.count() == 1) {
                    bits.noteMode = false;
                    grid.invalidateCell(pos, bits);
                } else {
                    bits.noteMode = true;
                    grid.invalidateCell(pos, bits);
                }
            }
        }
    }

    private void select(CellPosition pos) {
        GridModel grid = model;
        grid.selectCell(pos);
        if (pos != null) {
            CandidateBitSet bits = model.getCellValues(pos);
            // Only a cell with exactly one digit sets the selected value; otherwise the previous
            // one stays.
            if (bits.count() == 1) {
                model.setSelectedValue(bits.get(0));
            }
        }
        applySelection(pos);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        CellPosition selected = model.getSelectedCell();
        if (selected != null) {
            // Nothing is saved without a selection; restoreState reads this [row, column] pair
            // back.
            bundle.putIntArray("markedCell", new int[]{selected.row, selected.column});
        }
    }

    @Override
    public final void setEditMode(boolean replaceMode) {
        this.editMode = replaceMode;
    }

    @Override
    public final void reset() {
        GridModel grid = model;
        grid.setSelectedValue(null);
        select(null);
    }

    public CellInputMethod(GridModel pModel) {
        this.model = pModel;
    }

    @Override
    public final void inputValue(int position) {
        GridModel pGrid = model;
        CellPosition pos = pGrid.getSelectedCell();
        // Outside edit mode fixed cells are refused; in edit mode they can change, but a selection
        // is still needed.
        if (!editMode) {
            if (pos == null || pGrid.isFixedCell(pos)) {
                return;
            }
        }
        if (pos == null) {
            return;
        }

        // The copy is edited so that the cell's old values can still be read for the auto-update
        // check.
        CandidateBitSet bits = new CandidateBitSet(pGrid.getCellValues(pos));

        // Pressing a digit the cell holds removes it. Otherwise, with 2 in the cell and 5 pressed,
        // edit mode leaves only 5 and normal mode leaves 2 and 5.
        if (bits.contains(position)) {
            bits.remove(position);
            pGrid.setNumpadHighlight(position, false);
        } else {
            if (editMode) {
                bits.clear();
            }
            bits.add(position);
            pGrid.setNumpadHighlight(position, true);
        }

        // Auto-update is asked for only when Options.autoUpdate is on and the cell held digits
        // before this press.
        boolean updateCharacteristics = (pGrid.getCellValues(pos).count() != 0) && (Options.autoUpdate);
        pGrid.applyValues(pos, bits, updateCharacteristics);

        // An emptied cell clears the selected value; otherwise the pressed digit becomes it.
        if (bits.isEmpty()) {
            pGrid.setSelectedValue(null);
        } else {
            pGrid.setSelectedValue(position);
        }
    }

    @Override
    public final void restoreState(Bundle pBundle) {
        int[] cellPositionIntArray = pBundle.getIntArray("markedCell");
        if (cellPositionIntArray != null) {
            // Selects through select, so the key highlights are rebuilt too.
            CellPosition cellPosition = new CellPosition(cellPositionIntArray[0], cellPositionIntArray[1]);
            select(cellPosition);
        }
    }

    @Override
    public final void onBoardChanged() {
        GridModel gridModel = model;
        CellPosition initialCellPosition = gridModel.getSelectedCell();
        applySelection(initialCellPosition);
    }

    @Override
    public final void moveSelection(int pRowDelta, int pColDelta) {
        GridModel gridModel = model;
        int size = gridModel.getBoardSize();
        CellPosition cellPos = gridModel.getSelectedCell();
        // With no selection, moves start from the middle cell, row and column 4 on a 9-wide board.
        int row = cellPos == null ? size / 2 : cellPos.row;
        int column = cellPos == null ? size / 2 : cellPos.column;

        // Moving past an edge wraps around to the opposite edge
        int newRow = row + pRowDelta;
        // The wrap covers a single step past an edge: moving up from row 0 on a 9-wide board gives
        // row 8.
        if (newRow == -1) {
            newRow = size - 1;
        }
        if (newRow == size) {
            newRow = 0;
        }
        int newColumn = column + pColDelta;
        if (newColumn == -1) {
            newColumn = size - 1;
        }
        if (newColumn == size) {
            newColumn = 0;
        }
        select(new CellPosition(newRow, newColumn));
    }

    @Override
    public void clearCell() {
        // Get the current state of the grid model
        GridModel gridSolver = model;

        // Acts on the cell last passed to selectCell, not the model's selected cell.
        CellPosition currentCell = this.current;

        if (currentCell != null && !gridSolver.isFixedCell(currentCell) && gridSolver.getCellState(currentCell).count() >= 1) {
            int gridSize = gridSolver.getBoardSize();

            for (int row = 0; row < gridSize; row++) {
                gridSolver.setNumpadHighlight(row, false);
            }

            // Remove all digits from the cell
            gridSolver.applyValues(currentCell, new CandidateBitSet(), false);

            // Note mode is reset after emptying, so a later digit starts as a value rather than a
            // pencil mark.
            gridSolver.getCellValues(currentCell).noteMode = false;

            gridSolver.setSelectedValue(null);
        }
    }

    @Override
    public final void selectCell(CellPosition newPosition, boolean isIncoming) {
        // Deselecting also clears the selected value, which select leaves as it was.
        if (newPosition == null) {
            model.setSelectedValue(null);
        }

        select(newPosition);

        // Remembered for clearCell.
        this.current = newPosition;
    }
}
