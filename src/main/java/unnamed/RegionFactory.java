package unnamed;

import java.util.ArrayList;

/**
 * The extra regions of the variants: the anti-diagonal (X, percent), 3x3 windows (hyper, percent)
 * and the colour groups (the same position in every box).
 */
public final class RegionFactory {
    public static final Region[] NO_EXTRA_REGIONS = new Region[0];

    public static Region antiDiagonal(int size) {
        ArrayList<CellPosition> cells = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            cells.add(new CellPosition(i, size - 1 - i));
        }
        return new Region(cells);
    }

    /**
     * The 3x3 window whose top left cell is (row, col).
     */
    public static Region boxAt(int row, int col) {
        ArrayList<CellPosition> cells = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cells.add(new CellPosition(row + i / 3, col + i % 3));
        }
        return new Region(cells);
    }

    /**
     * The cells at place position (0-8, row by row) inside each 3x3 box of a 9x9 grid.
     */
    public static Region colorRegion(int position) {
        ArrayList<CellPosition> cells = new ArrayList<>();
        for (int box = 0; box < 9; box++) {
            cells.add(new CellPosition(box / 3 * 3 + position / 3, box % 3 * 3 + position % 3));
        }
        return new Region(cells);
    }
}
