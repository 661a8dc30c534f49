/*
 * Immutable holder for a single name string, with no other behavior.
 */
package unnamed;

public final class NamedTag {
    public final String name;

    public NamedTag(String name) {
        this.name = name;
    }
}
