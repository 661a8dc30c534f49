package unnamed;

import android.util.Log;

import java.util.HashMap;

/**
 * The exact-cover solver of a sudoku grid, in two kinds: kind 5 is the dancing-links matrix (source
 * is the root header, data maps each RowKey to its row's first node, index counts the live
 * columns); any other kind solves (index is the grid size, source the grid copy, data the config).
 */
public final class ExactCover {
    public final int kind;
    public int index;
    public Object data;
    public Object source;

    public ExactCover(int kind) {
        this.kind = kind;
    }

    /**
     * Removes this column from the data structure.
     *
     */
    public void unlink(DlxNode columnNode) {
        // Covers a column: the header leaves the header ring and every row with a node in this
        // column leaves all its other columns. Removed nodes keep their own pointers, so relink
        // can restore them.
        DlxLink rowNode, nextRowNode;
        DlxLink colNode, nextColNode;

        // Unlink the column header from the header chain.
        DlxLink l = columnNode.left;
        DlxLink r = columnNode.right;
        // Only the neighbours are repointed; the header still points at l and r for relink.
        l.right = r;
        r.left = l;

        // Unlink all rows that appear in this column.
        rowNode = columnNode.down;
        while (rowNode != columnNode) {
            // Unlink all cols in this row
            colNode = rowNode.right;
            // The row's node in the removed column is skipped; it stays reachable from the
            // detached column header.
            while (colNode != rowNode) {
                // Unlink this node from its column
                DlxLink u = colNode.up;
                DlxLink d = colNode.down;
                u.down = d;
                d.up = u;

                // Update the number of nodes in the header's column.
                DlxNode h = colNode.header;
                // Size counts the nodes still linked under each header.
                h.size -= 1;

                nextColNode = colNode.right;
                colNode = nextColNode;
            }
            nextRowNode = rowNode.down;
            rowNode = nextRowNode;
        }

        // Keep track of the number of columns
        this.index--;
    }

    /**
     * Solves the sudoku.
     *
     */
    public void solve(SudokuGrid grid, SolverConfig config) {
        // Set up the structures.
        this.index = grid.size;
        // The grid is copied, so unlinking never touches the caller's grid.
        this.source = new SudokuGrid(grid);
        this.data = config;
        // The default constructor gives a kind 5 matrix: source is the root header, data maps
        // RowKey to the row's first node, index counts columns from 0.
        ExactCover cfg = new ExactCover();
        DlxNode columnHeaders = (DlxNode) cfg.source;
        HashMap rows = (HashMap) cfg.data;

        // Create all column name nodes.
        for (int row = 0; row < this.index; row++) {
            for (int col = 0; col < this.index; col++) {
                String name = row + "x" + col;

                // Create a new column header with the given name.
                DlxNode next = new DlxNode(name);

                // Cut them in.
                DlxLink r = columnHeaders.left;
                // Appending before the root keeps columns in creation order; the column arithmetic
                // below relies on this.
                r.right = next;
                next.left = r;
                columnHeaders.left = next;
                next.right = columnHeaders;

                // Keep track of the number of columns
                cfg.index++;
            }
        }

        /*
         * Create the region-value column nodes: each region appears as many
         * times as there are values.
         */

        // Region-value columns start after the cell columns.
        int colOset = cfg.index;

        // Create all region value perimeter nodes.
        for (Region cc : ((SudokuGrid) this.source).regions) {
            // Create cc perimeter header nodes, one for each value.
            for (int val = 0; val < this.index; val++) {
                String name = cc.type + " " + cc.index;
                name += " value " + val;

                // Create a new column header with the given name.
                DlxNode next = new DlxNode(cc);
                next.label = name;

                // Actually start with empty columns.
                next.size = 0;

                // Cut them in.
                DlxLink r = columnHeaders.left;
                r.right = next;
                next.left = r;
                columnHeaders.left = next;
                next.right = columnHeaders;

                // Keep track of the number of columns
                cfg.index++;
            }
        }

        // Create all rows.
        for (int row = 0; row < this.index; row++) {
            for (int col = 0; col < this.index; col++) {
                // Get a list of all the regions containing this cell
                Region[] cars = ((SudokuGrid) this.source).regionsAt(row, col);

                for (int val = 0; val < this.index; val++) {
                    // Construct row.
                    // We now have to construct a boolean array of the full
                    // size to indicate what
                    // cells need a node. We start with the row header.
                    boolean[] thisRow = new boolean[cfg.index];

                    // Add the coordinate header link.
                    int cone = this.index * row + col;
                    // Cell column, e.g. size 9, row 2, col 3 gives 21.
                    thisRow[cone] = true;

                    // Mark the region-value column of each region containing this cell.
                    for (Region region : cars) {
                        // Example with size 9 and colOset 81: region index 4, value 5 gives
                        // 4*9+81+5 = 122.
                        int ccone = region.index * this.index + colOset + val;
                        thisRow[ccone] = true;
                    }

                    // Link stuff up into a row.
                    RowKey rowOb = new RowKey(row, col, val);
                    DlxLink firstRowNode = null;
                    DlxNode headerNode = columnHeaders;

                    // Walks the header ring in step with l. A ring with too many or too few
                    // columns logs and returns, leaving the matrix partly built.
                    for (int l = 0; l < cfg.index; l++) {
                        // For each of the rows, check if it should be added
                        // to the datastructure
                        // Select the column header of the next column
                        headerNode = (DlxNode) headerNode.right;
                        if (headerNode == columnHeaders) {
                            Log.e("ExactCover", "Too many columns");
                            return;
                        }

                        if (!thisRow[l]) {
                            continue;
                        }

                        // Create new link.
                        DlxLink linkNode = new DlxLink(rowOb);

                        // Link it on the end of the column list.
                        DlxLink u = headerNode.up;
                        // Appends at the bottom of the column and points back to the header so
                        // sizes can be updated during cover.
                        u.down = linkNode;
                        linkNode.up = u;
                        headerNode.up = linkNode;
                        linkNode.down = headerNode;
                        linkNode.header = headerNode;
                        headerNode.size++;

                        // Link it on the horizontal cycle.
                        if (firstRowNode != null) {
                            DlxLink r = firstRowNode.left;
                            r.right = linkNode;
                            linkNode.left = r;
                            firstRowNode.left = linkNode;
                            linkNode.right = firstRowNode;
                        } else {
                            firstRowNode = linkNode;
                        }
                    }

                    // If we didn't use all the columns, we made an error
                    // somewhere
                    if (headerNode.right != columnHeaders) {
                        Log.e("ExactCover", "Not enough columns");
                        return;
                    }

                    // Store the row.
                    rows.put(rowOb, firstRowNode);
                }
            }
        }

        /*
         * Now we iterate over all given values so we can remove certain rows
         * from the set.
         */
        for (int row = 0; row < this.index; row++) {
            for (int col = 0; col < this.index; col++) {
                // -1 marks an empty cell; other values are used directly as value indexes
                // 0..size-1.
                int val = ((SudokuGrid) this.source).values[row][col];
                // Check if this is a true value.
                if (val == -1) {
                    // This is an undefined value.
                    continue;
                }

                // Get the row from the given cell/value.
                DlxLink firstRowNode = (DlxLink) rows.get(new RowKey(row, col, val));

                // Remove the columns covered by this row.
                cfg.unlink(firstRowNode.header);
                // Covering every column of a given's row satisfies its cell and region constraints
                // before the search starts.
                for (DlxLink r = firstRowNode.right;
                        r != firstRowNode;
                        r = r.right){
                    cfg.unlink(r.header);
                }
            }
        }

        /*
         * Run the solver on the prepared structure.
         */
        SolveHooks hooks = new SolveHooks(this,1);
        // The hooks get this holder, which keeps the grid copy and config.
        DlxSolver s = new DlxSolver(cfg, hooks, hooks, hooks);
        s.run();
    }

    /**
     * Links the specified column back into the grid.
     *
     */
    public void relink(DlxNode columnNode) {

        // Exact inverse of unlink: rows go up and nodes go left, reversing the order of removal.
        // Covers must be undone in reverse order so each saved neighbour is current.
        DlxLink rowNode, nextRowNode;
        DlxLink colNode, nextColNode;

        // Iterate over each linked row node
        rowNode = columnNode.up;
        while (rowNode != columnNode) {
            // Iterate over all rows in that node
            colNode = rowNode.left;
            while (colNode != rowNode) {

                // Update the number of nodes in the header's column
                DlxNode h = colNode.header;
                h.size += 1;

                // Re-insert this node in its column
                DlxLink u = colNode.up;
                DlxLink d = colNode.down;
                u.down = colNode;
                d.up = colNode;

                nextColNode = colNode.left;
                colNode = nextColNode;
            }
            nextRowNode = rowNode.up;
            rowNode = nextRowNode;
        }

        // Re-insert the column in the horizontal headers
        DlxLink l = columnNode.left;
        DlxLink r = columnNode.right;
        l.right = columnNode;
        r.left = columnNode;

        // Keep track of the number of columns
        this.index++;
    }

    public ExactCover()
    {
        this.kind = 5;
        this.data = new HashMap<>();
        this.source = new DlxNode("_ROOT_");
    }

}
