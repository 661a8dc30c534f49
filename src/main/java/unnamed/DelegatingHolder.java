/*
 * BaseHolder subclass that only stores the bq1 passed at construction.
 */
package unnamed;

public final class DelegatingHolder extends BaseHolder {
    public final bq1 delegate;

    public DelegatingHolder(bq1 source) {
        this.delegate = source;
    }
}
