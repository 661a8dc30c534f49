package unnamed;

/**
 * A cell of the board by row and column; equal positions are equal keys. column is the same value
 * as col, under the name part of the callers use.
 */
public final class CellPosition {
    public final int row;
    public final int col;
    public final int column;

    public CellPosition(int row, int col) {
        this.row = row;
        this.col = col;
        this.column = col;
    }

    /**
     * Orders positions row by row; 0 means the same cell.
     */
    public int compareWith(CellPosition other) {
        return row != other.row ? Integer.compare(row, other.row) : Integer.compare(col, other.col);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellPosition && ((CellPosition) o).row == row && ((CellPosition) o).col == col;
    }

    @Override
    public int hashCode() {
        return row * 31 + col;
    }

    @Override
    public String toString() {
        return row + "," + col;
    }

    /**
     * Reads the text toString writes.
     */
    public static CellPosition parse(String text) {
        int comma = text.indexOf(',');
        return new CellPosition(Integer.parseInt(text.substring(0, comma)), Integer.parseInt(text.substring(comma + 1)));
    }
}
