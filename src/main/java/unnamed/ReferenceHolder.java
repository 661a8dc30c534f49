/*
 * Wraps a single HeldReference as a HolderBase, stored in source.
 */
package unnamed;

public final class ReferenceHolder extends HolderBase {
    public final HeldReference source;

    public ReferenceHolder(HeldReference source) {
        this.source = source;
    }
}
