package unnamed;

import android.os.Bundle;

/**
 * Starts undecided and follows the player's first move: a cell tap or an arrow key chooses cell
 * then values, a digit or the pencil key chooses values then cell. It returns to undecided when
 * the same cell is tapped again, or when the values method has nothing picked any more.
 */
public final class AutomaticInputMethod implements InputHandler {
    public final GridModel model;
    public final CellInputMethod cellMethod;
    public final ValuesInputMethod valuesMethod;
    /** The method chosen, or null while undecided. */
    public InputHandler active;
    /** The cell selected when the touch went down, to tell a second tap on it. */
    public CellPosition lastCell;

    public AutomaticInputMethod(GridModel model) {
        this.model = model;
        this.cellMethod = new CellInputMethod(model);
        this.valuesMethod = new ValuesInputMethod(model);
    }

    /**
     * While undecided, an item goes to the values method only when no cell is selected; with a
     * cell selected and no method chosen, it is dropped.
     */
    @Override
    public void useItem(String item) {
        if (active != null) {
            active.useItem(item);
        } else if (model.getSelectedCell() == null) {
            active = valuesMethod;
            valuesMethod.useItem(item);
        }
    }

    /**
     * Deselecting, or selecting the remembered cell again, while undecided or in cell mode resets
     * everything. Leaving values mode for cell mode happens only when the values method has
     * nothing picked and no cell is selected.
     */
    @Override
    public void selectCell(CellPosition position, boolean editable) {
        if ((active == null || active == cellMethod) && (position == null || position.equals(lastCell))) {
            clearState();
            return;
        }
        if (active == valuesMethod && valuesMethod.isIdle() && model.getSelectedCell() == null) {
            chooseCellMethod();
        }
        if (active == null) {
            chooseCellMethod();
        }
        active.selectCell(position, editable);
        lastCell = position;
    }

    private void chooseCellMethod() {
        active = cellMethod;
        model.setNumpadHighlight(9, false);
        model.setNumpadEnlarged(false);
    }

    @Override
    public void onBoardChanged() {
        if (active != null) {
            active.onBoardChanged();
        }
    }

    /**
     * An undecided method picks the values method for a digit. If the values method then has
     * nothing picked, the state returns to undecided.
     */
    @Override
    public void inputValue(int value) {
        if (active == null) {
            active = valuesMethod;
        }
        active.inputValue(value);
        if (active == valuesMethod && valuesMethod.isIdle()) {
            clearState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (active == null) {
            outState.putString("automaticInputMethod", "undecided");
        } else if (active == cellMethod) {
            outState.putString("automaticInputMethod", "cellThenValues");
            cellMethod.onSaveInstanceState(outState);
        } else {
            outState.putString("automaticInputMethod", "valuesThenCell");
            valuesMethod.onSaveInstanceState(outState);
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        cellMethod.setEditMode(editMode);
        valuesMethod.setEditMode(editMode);
    }

    /** The pencil key while undecided chooses the values method. */
    @Override
    public void togglePencil() {
        if (active == null) {
            active = valuesMethod;
        }
        active.togglePencil();
    }

    /**
     * A missing key or "undecided" resets the state; any value other than "cellThenValues"
     * restores the values method.
     */
    @Override
    public void restoreState(Bundle savedState) {
        String method = savedState.getString("automaticInputMethod");
        if (method == null || method.equals("undecided")) {
            clearState();
        } else if (method.equals("cellThenValues")) {
            active = cellMethod;
            cellMethod.restoreState(savedState);
        } else {
            active = valuesMethod;
            valuesMethod.restoreState(savedState);
        }
    }

    /** Unlike digits, an arrow key while undecided picks the cell method. */
    @Override
    public void moveSelection(int rowDelta, int colDelta) {
        if (active == null) {
            chooseCellMethod();
        }
        active.moveSelection(rowDelta, colDelta);
    }

    /**
     * The cell method clears even while undecided. Clearing while the values method is active
     * resets to undecided.
     */
    @Override
    public void clearCell() {
        if (active != null) {
            active.clearCell();
        } else {
            cellMethod.clearCell();
        }
        if (active == valuesMethod) {
            clearState();
        }
    }

    /** The selected cell is remembered so selectCell can tell a second tap on the same cell. */
    @Override
    public void updateSelection() {
        if (model.getSelectedCell() != null) {
            lastCell = model.getSelectedCell();
        }
        if (active != null) {
            active.updateSelection();
        }
    }

    @Override
    public void reset() {
        cellMethod.reset();
        valuesMethod.reset();
        clearState();
    }

    public void clearState() {
        active = null;
        model.selectCell(null);
        model.setSelectedValue(null);
        model.setNumpadEnlarged(false);
        model.setNumpadHighlight(9, false);
        lastCell = null;
    }
}
