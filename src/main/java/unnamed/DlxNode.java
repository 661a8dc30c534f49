package unnamed;

/**
 * A column header of the dancing-links matrix: size counts the nodes still linked in the column;
 * region is the region of a region-value column, null for a cell column.
 */
public final class DlxNode extends DlxLink {
    public String label;
    public int size;
    public final Region region;

    public DlxNode(String label) {
        super(null);
        this.label = label;
        this.region = null;
        this.header = this;
    }

    public DlxNode(Region region) {
        super(null);
        this.region = region;
        this.header = this;
    }
}
