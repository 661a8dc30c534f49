/*
 * Four font weights, each carrying its lowercase name in value.
 */
package unnamed;

public enum FontWeight {
    LIGHT("light"),
    MEDIUM("medium"),
    REGULAR("regular"),
    BOLD("bold");

    public final String value;

    FontWeight(String value) {
        this.value = value;
    }
}
