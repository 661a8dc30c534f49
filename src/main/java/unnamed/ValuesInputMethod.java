package unnamed;

import android.os.Bundle;

/**
 * Values then cell: pick a digit on the keypad, then tap the cells that take it. The pencil key
 * switches between entering values and pencil marks. A tap with the value already in the cell
 * takes it out again; the clear key empties the selected cell.
 */
public final class ValuesInputMethod implements InputHandler {
    public final GridModel model;
    /** The digit that taps enter, 0-based, or null. */
    public Integer selectedValue;
    public boolean pencil;
    public boolean editMode;

    public ValuesInputMethod(GridModel model) {
        this.model = model;
    }

    /** Nothing is picked, so a tap has nothing to enter. */
    public boolean isIdle() {
        return selectedValue == null;
    }

    private void showKeys() {
        for (int digit = 0; digit < model.getBoardSize(); digit++) {
            model.setNumpadHighlight(digit, selectedValue != null && selectedValue == digit);
        }
        model.setNumpadHighlight(9, pencil);
        model.setSelectedValue(selectedValue);
    }

    @Override
    public void reset() {
        selectedValue = null;
        pencil = false;
        model.selectCell(null);
        showKeys();
    }

    @Override
    public void inputValue(int value) {
        selectedValue = selectedValue != null && selectedValue == value ? null : value;
        showKeys();
    }

    @Override
    public void selectCell(CellPosition cell, boolean editable) {
        model.selectCell(cell);
        if (cell == null || !(editable || editMode) || isIdle()) {
            return;
        }
        CandidateBitSet values = new CandidateBitSet(model.getCellValues(cell));
        int digit = selectedValue;
        if (pencil) {
            // Pencil marks go only into a cell without a value.
            if (!values.noteMode && !values.isEmpty()) {
                return;
            }
            if (values.contains(digit)) {
                values.remove(digit);
            } else {
                values.add(digit);
            }
            values.noteMode = !values.isEmpty();
            model.applyValues(cell, values, false);
        } else if (!values.noteMode && values.count() == 1 && values.contains(digit)) {
            model.applyValues(cell, new CandidateBitSet(), false);
        } else {
            CandidateBitSet value = new CandidateBitSet();
            value.add(digit);
            model.applyValues(cell, value, Options.autoUpdate);
        }
    }

    @Override
    public void updateSelection() {
    }

    @Override
    public void moveSelection(int rowDelta, int colDelta) {
        int size = model.getBoardSize();
        CellPosition cell = model.getSelectedCell();
        int row = cell == null ? size / 2 : cell.row;
        int col = cell == null ? size / 2 : cell.col;
        // Moving past an edge wraps around to the opposite edge.
        model.selectCell(new CellPosition((row + rowDelta + size) % size, (col + colDelta + size) % size));
    }

    @Override
    public void togglePencil() {
        pencil = !pencil;
        showKeys();
    }

    @Override
    public void clearCell() {
        CellPosition cell = model.getSelectedCell();
        if (cell != null && (editMode || !model.isFixedCell(cell)) && !model.getCellValues(cell).isEmpty()) {
            model.applyValues(cell, new CandidateBitSet(), false);
        }
    }

    @Override
    public void useItem(String item) {
        model.setCellText(model.getSelectedCell(), item);
    }

    @Override
    public void onBoardChanged() {
        showKeys();
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedValue != null) {
            outState.putInt("selectedValue", selectedValue);
        }
        outState.putBoolean("pencil", pencil);
    }

    @Override
    public void restoreState(Bundle savedState) {
        selectedValue = savedState.containsKey("selectedValue") ? savedState.getInt("selectedValue") : null;
        pencil = savedState.getBoolean("pencil");
        showKeys();
    }
}
