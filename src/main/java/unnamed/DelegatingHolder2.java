/*
 * A HolderVariant that only keeps a reference to its HolderSource.
 */
package unnamed;

public final class DelegatingHolder2 extends HolderVariant {
    public final HolderSource source;

    public DelegatingHolder2(HolderSource source) {
        this.source = source;
    }
}
