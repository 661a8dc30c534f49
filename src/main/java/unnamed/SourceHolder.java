/*
 * BaseSource subclass that only stores the nj1 passed at construction.
 */
package unnamed;

public final class SourceHolder extends BaseSource {
    public final nj1 source;

    public SourceHolder(nj1 source) {
        this.source = source;
    }
}
