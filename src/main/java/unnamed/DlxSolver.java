package unnamed;

import java.util.ArrayList;

/**
 * Knuth's algorithm X over a dancing-links matrix: covers the column the chooser picks, tries each
 * of its rows in turn and backtracks, handing every complete cover to the listener until the
 * stopper says enough.
 */
public final class DlxSolver {
    public final ExactCover matrix;
    public final SolveHooks chooser;
    public final SolveHooks listener;
    public final SolveHooks stopper;
    private final ArrayList<RowKey> rows = new ArrayList<>();

    public DlxSolver(ExactCover matrix, SolveHooks chooser, SolveHooks listener, SolveHooks stopper) {
        this.matrix = matrix;
        this.chooser = chooser;
        this.listener = listener;
        this.stopper = stopper;
    }

    public void run() {
        DlxNode column = chooser.chooseColumn((DlxNode) matrix.source);
        if (column == null) {
            listener.onSolution(rows);
            return;
        }
        matrix.unlink(column);
        for (DlxLink row = column.down; row != column && !stopper.isDone(); row = row.down) {
            rows.add(row.rowKey);
            for (DlxLink node = row.right; node != row; node = node.right) {
                matrix.unlink(node.header);
            }
            run();
            for (DlxLink node = row.left; node != row; node = node.left) {
                matrix.relink(node.header);
            }
            rows.remove(rows.size() - 1);
        }
        matrix.relink(column);
    }
}
