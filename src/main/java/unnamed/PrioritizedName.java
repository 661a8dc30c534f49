/*
 * Immutable record ordered only by priority, with an identifier normalized at construction.
 */
package unnamed;

public final class PrioritizedName implements Comparable {
    public final int priority;
    public final String name;
    public final String path;
    public final int version;
    public final String label;
    public final String identifier;

    public PrioritizedName(int priority, String name, String path, String identifier, int version, String label) {
        this.priority = priority;
        this.name = name;
        this.path = path;
        this.version = version;
        this.label = label;

        // A null identifier becomes "". Otherwise everything from the first "@" onward is dropped,
        // so "abc@def" becomes "abc".
        if (identifier == null) {
            this.identifier = "";
            return;
        }

        if (identifier.contains("@")) {
            this.identifier = identifier.substring(0, identifier.indexOf("@"));
        } else {
            this.identifier = identifier;
        }
    }

    @Override
    public final int compareTo(Object p) {
        // Only priority is compared. Names with equal priority compare as 0 even if every other
        // field differs.
        int otherPriority = ((PrioritizedName) p).priority;
        if (priority > otherPriority) {
            return 1;
        }
        return priority < otherPriority ? -1 : 0;
    }
}
