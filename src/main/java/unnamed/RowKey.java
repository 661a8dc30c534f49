package unnamed;

/**
 * A row of the exact cover: digit value (0-based) in the cell at row, col.
 */
public final class RowKey {
    public final int row;
    public final int col;
    public final int value;

    public RowKey(int row, int col, int value) {
        this.row = row;
        this.col = col;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RowKey && ((RowKey) o).row == row && ((RowKey) o).col == col && ((RowKey) o).value == value;
    }

    @Override
    public int hashCode() {
        return (row * 64 + col) * 64 + value;
    }
}
