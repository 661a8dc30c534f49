package unnamed;

import java.util.List;

/**
 * A set of cells that holds each digit once: a "row", a "col", an "area" (box or squiggly shape) or
 * an "extra" region of a variant. index is the region's place in its grid's list.
 */
public final class Region {
    public final String type;
    public final CellPosition[] cells;
    public int index;

    public Region(String type, List<CellPosition> cells) {
        this.type = type;
        this.cells = cells.toArray(new CellPosition[0]);
    }

    public Region(List<CellPosition> cells) {
        this("extra", cells);
    }

    public boolean contains(int row, int col) {
        for (CellPosition cell : cells) {
            if (cell.row == row && cell.col == col) {
                return true;
            }
        }
        return false;
    }
}
