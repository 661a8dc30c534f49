package unnamed;

/**
 * The companion of Facebook's codeless matcher (StateHolder's activity-tracking kinds): d() hands
 * out the one shared holder, made on first use.
 */
public final class SimpleCache {
    public final int kind;

    public SimpleCache(int kind) {
        this.kind = kind;
    }

    public synchronized StateHolder d() {
        if (StateHolder.sharedInstance == null) {
            StateHolder.sharedInstance = new StateHolder(0);
        }
        return StateHolder.sharedInstance;
    }
}
