/*
 * Lists the nine kinds of action a hint can ask for, from highlighting cells to fixing errors.
 */
package le.lenovo.sudoku.hint;

public enum PuzzleHintAction {
    HIGHLIGHT_CELLS,
    HIGHLIGHT_CROSSHATCHING_REGIONS,
    HIGHLIGHT_REGIONS_BORDERS,
    HIGHLIGHT_OTHER_PENCILMARK_IN_CELLS,
    SET_VALUES_IN_CELLS,
    ERASE_VALUES_IN_CELLS,
    HIGHLIGHT_DIGITS,
    FIX_ERROR_NOTE,
    FIX_ERRORS;
}
