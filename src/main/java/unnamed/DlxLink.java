package unnamed;

/**
 * A node of the dancing-links matrix: linked in a ring with the other nodes of its row
 * (left/right) and of its column (up/down); rowKey names the row, header its column.
 */
public class DlxLink {
    public DlxLink left = this;
    public DlxLink right = this;
    public DlxLink up = this;
    public DlxLink down = this;
    public DlxNode header;
    public final RowKey rowKey;

    public DlxLink(RowKey rowKey) {
        this.rowKey = rowKey;
    }
}
