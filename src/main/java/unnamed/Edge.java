package unnamed;

/**
 * A link drawn between two cells of the board.
 */
public final class Edge {
    public final CellPosition start;
    public final CellPosition end;

    public Edge(CellPosition start, CellPosition end) {
        this.start = start;
        this.end = end;
    }
}
