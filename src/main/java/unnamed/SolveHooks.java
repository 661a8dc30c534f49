package unnamed;

import java.util.List;

/**
 * The sudoku side of a dancing-links search (kind 1): picks the column to branch on, writes each
 * solution into the solver's grid copy and reports it to the solver's config, and stops the
 * search at the second solution. holder is the solver: source is the grid copy, data the config.
 */
public final class SolveHooks {
    public final ExactCover holder;
    public final int kind;

    public SolveHooks(ExactCover holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * The live column with the fewest nodes, or null when every column is covered.
     */
    public DlxNode chooseColumn(DlxNode root) {
        DlxNode best = null;
        for (DlxLink c = root.right; c != root; c = c.right) {
            if (best == null || ((DlxNode) c).size < best.size) {
                best = (DlxNode) c;
            }
        }
        return best;
    }

    public void onSolution(List<RowKey> rows) {
        SudokuGrid grid = (SudokuGrid) holder.source;
        SolverConfig config = (SolverConfig) holder.data;
        config.solutions++;
        config.result = Math.min(config.solutions, 2);
        if (config.solutions == 1) {
            for (RowKey key : rows) {
                grid.setCell(key.row, key.col, key.value);
            }
            config.values = new SudokuGrid(grid).values;
        }
    }

    public boolean isDone() {
        return ((SolverConfig) holder.data).solutions >= 2;
    }
}
