/*
 * Drives the three input methods against a real Board through an in-test GridModel that keeps its
 * selection in a field and sends cell writes straight to the board. One test checks that names
 * round-trip and which class each name creates. The others play taps, digit keys, pencil toggles
 * and clears, then read the board cells. Cell-then-values acts on the selected cell, and
 * values-then-cell applies the picked digit to each tapped cell. The automatic method takes on
 * whichever of those two the first action matches, and active is null while it is undecided.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputMethodsTest {
    /** The board of BoardTest: (0,0) is empty, (0,1) holds the given 1. */
    final Board board = new Board("test", MiscUtils.parsePuzzle(BoardTest.STANDARD), 1);
    final CellPosition empty = new CellPosition(0, 0);
    final CellPosition given = new CellPosition(0, 1);

    /** The game screen's part, over a plain board. */
    final GridModel model = new GridModel() {
        // The fake model's only state; every other call reads from or writes to board.
        CellPosition selected;

        public void selectCell(CellPosition cell) { selected = cell; }
        public CellPosition getSelectedCell() { return selected; }
        public void setSelectedValue(Integer value) { }
        public void setNumpadHighlight(int index, boolean active) { }
        public void setNumpadEnlarged(boolean enlarged) { }
        // removeFromPeers is ignored, so entering a digit here leaves the peers' pencil marks
        // untouched.
        public void applyValues(CellPosition cell, CandidateBitSet values, boolean removeFromPeers) { invalidateCell(cell, values); }
        public void invalidateCell(CellPosition cell, CandidateBitSet values) { board.setCell(cell.row, cell.col, values); }
        public void setCellText(CellPosition cell, String item) { }
        public CandidateBitSet getCellState(CellPosition cell) { return board.getCell(cell.row, cell.col); }
        public CandidateBitSet getCellValues(CellPosition cell) { return board.getCell(cell.row, cell.col); }
        public int getBoardSize() { return board.size; }
        public boolean isFixedCell(CellPosition cell) { return board.isGiven(cell.row, cell.col); }
        public void showMessage(String text) { }
        public int getButtonCount() { return 11; }
    };

    CandidateBitSet cell(CellPosition position) {
        return board.getCell(position.row, position.col);
    }

    @Test
    public void namesRoundTripAndPickTheirMethod() {
        for (String name : InputMethods.NAMES) {
            // Each listed name maps to a code and back to the same name.
            assertEquals(name, InputMethods.nameOf(InputMethods.fromName(name)));
        }
        assertTrue(InputMethods.create(InputMethods.fromName("CELL_THEN_VALUES"), model) instanceof CellInputMethod);
        assertTrue(InputMethods.create(InputMethods.fromName("VALUES_THEN_CELL"), model) instanceof ValuesInputMethod);
        assertTrue(InputMethods.create(InputMethods.fromName("NEW_CELL_THEN_VALUES"), model) instanceof AutomaticInputMethod);
    }

    @Test
    public void cellThenValuesTogglesDigitsAndPencilInTheSelectedCell() {
        CellInputMethod method = new CellInputMethod(model);
        method.selectCell(given, false);
        // Keying index 4 into the given leaves it holding only bit 0, its digit 1.
        method.inputValue(4);
        assertEquals(1, cell(given).count());
        assertTrue(cell(given).contains(0));

        method.selectCell(empty, true);
        method.inputValue(4);
        assertTrue(cell(empty).contains(4));
        // Pencil mode turns the cell into notes, and keying the same index again removes it,
        // leaving the cell empty.
        method.togglePencil();
        assertTrue(cell(empty).noteMode);
        method.inputValue(4);
        assertTrue(cell(empty).isEmpty());
        method.inputValue(6);
        // clearCell empties the cell, removing the pencilled 6.
        method.clearCell();
        assertTrue(cell(empty).isEmpty());

        // Arrow keys wrap around the edge.
        method.moveSelection(-1, -1);
        // From (0,0), one step up and one step left lands on (8,8).
        assertEquals(new CellPosition(8, 8), model.getSelectedCell());
    }

    @Test
    public void valuesThenCellEntersThePickedDigitInEachTappedCell() {
        ValuesInputMethod method = new ValuesInputMethod(model);
        // No digit is picked yet, so the tap changes nothing.
        method.selectCell(empty, true);
        assertTrue(cell(empty).isEmpty());

        method.inputValue(4);
        // The tap after picking 4 enters it, while the given ignores it and keeps 1.
        method.selectCell(empty, true);
        method.selectCell(given, false);
        assertTrue(cell(empty).contains(4) && !cell(empty).noteMode);
        assertTrue(cell(given).contains(0));
        // A second tap takes the value out again.
        method.selectCell(empty, true);
        assertTrue(cell(empty).isEmpty());

        method.togglePencil();
        // In pencil mode each tap adds the picked digit as a note, so 4 and then 6 end up together
        // in the cell.
        method.selectCell(empty, true);
        method.inputValue(6);
        method.selectCell(empty, true);
        assertTrue(cell(empty).noteMode && cell(empty).contains(4) && cell(empty).contains(6));
        method.clearCell();
        assertTrue(cell(empty).isEmpty());

        // Picking 6 again, while it is already picked, leaves nothing picked and the method idle.
        method.inputValue(6);
        assertTrue(method.isIdle());
    }

    @Test
    public void automaticFollowsTheFirstMoveAndFallsBackToUndecided() {
        AutomaticInputMethod method = new AutomaticInputMethod(model);
        method.inputValue(2);
        // Keying a digit first commits the method to values-then-cell.
        assertTrue(method.active == method.valuesMethod);
        method.selectCell(empty, true);
        assertTrue(cell(empty).contains(2));
        // Picking the same digit again leaves nothing picked.
        method.inputValue(2);
        assertNull(method.active);

        // With nothing active, a cell tap commits to cell-then-values, and keying 2 into a cell
        // holding 2 removes it.
        method.selectCell(empty, true);
        assertTrue(method.active == method.cellMethod);
        method.inputValue(2);
        assertTrue(cell(empty).isEmpty());
        // A second tap on the selected cell deselects it.
        method.updateSelection();
        // After updateSelection, tapping the same cell again clears both the active method and the
        // model's selection.
        method.selectCell(empty, true);
        assertNull(method.active);
        assertNull(model.getSelectedCell());
    }
}
