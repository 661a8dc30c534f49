/*
 * Lists puzzle grid variants; fromIndex returns the constant at that declaration position, so 3
 * gives SQUIGGLY and out-of-range indices throw.
 */
package le.lenovo.sudoku.model;

public enum PuzzleType {

    STANDARD,
    STANDARD_X,
    STANDARD_HYPER,
    SQUIGGLY,
    SQUIGGLY_X,
    SQUIGGLY_HYPER,
    STANDARD_PERCENT,
    SQUIGGLY_PERCENT,
    STANDARD_COLOR,
    SQUIGGLY_COLOR;

    public static PuzzleType fromIndex(int index) {
        return PuzzleType.values()[index];
    }
}
