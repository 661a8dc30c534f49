package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A square grid of givens with its regions: rows and columns (when lines is set), the areas of the
 * layout (layout[row][col] is the cell's area) and the variant's extra regions. values holds the
 * 0-based digit of each given, -1 for an empty cell.
 */
public final class SudokuGrid {
    public final int size;
    public final int[][] layout;
    public final int[][] values;
    public final Region[] regions;
    public final Region[] extraRegions;
    private final Region[][][] cellRegions;

    public SudokuGrid(int[][] layout, Region[] extraRegions, boolean lines) {
        this.size = layout.length;
        this.layout = layout;
        this.extraRegions = extraRegions;
        this.values = new int[size][size];
        for (int[] row : values) {
            Arrays.fill(row, -1);
        }
        ArrayList<Region> all = new ArrayList<>();
        for (int i = 0; lines && i < size; i++) {
            ArrayList<CellPosition> row = new ArrayList<>();
            ArrayList<CellPosition> col = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                row.add(new CellPosition(i, j));
                col.add(new CellPosition(j, i));
            }
            all.add(new Region("row", row));
            all.add(new Region("col", col));
        }
        for (int area = 0; area < size; area++) {
            ArrayList<CellPosition> cells = new ArrayList<>();
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    if (layout[r][c] == area) {
                        cells.add(new CellPosition(r, c));
                    }
                }
            }
            all.add(new Region("area", cells));
        }
        all.addAll(Arrays.asList(extraRegions));
        this.regions = all.toArray(new Region[0]);
        this.cellRegions = new Region[size][size][];
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                ArrayList<Region> at = new ArrayList<>();
                for (Region region : regions) {
                    if (region.contains(r, c)) {
                        at.add(region);
                    }
                }
                cellRegions[r][c] = at.toArray(new Region[0]);
            }
        }
        for (int i = 0; i < regions.length; i++) {
            regions[i].index = i;
        }
    }

    /**
     * A copy with its own values; the regions are shared.
     */
    public SudokuGrid(SudokuGrid other) {
        this.size = other.size;
        this.layout = other.layout;
        this.extraRegions = other.extraRegions;
        this.regions = other.regions;
        this.cellRegions = other.cellRegions;
        this.values = new int[size][];
        for (int r = 0; r < size; r++) {
            values[r] = other.values[r].clone();
        }
    }

    public void setCell(int row, int col, int value) {
        values[row][col] = value;
    }

    public Region[] regionsAt(int row, int col) {
        return cellRegions[row][col];
    }

    /**
     * The first region of the given type holding the cell, or null.
     */
    public Region regionAt(int row, int col, String type) {
        for (Region region : cellRegions[row][col]) {
            if (region.type.equals(type)) {
                return region;
            }
        }
        return null;
    }

    public ArrayList<Region> listRegions() {
        return new ArrayList<>(Arrays.asList(regions));
    }
}
