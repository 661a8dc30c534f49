package unnamed;

/**
 * Alignment values with their string forms.
 */
public enum Alignment {
    /**
     * label holds the lowercase string form given to each constant.
     */
    TOP("top"),
    CENTER("center"),
    BOTTOM("bottom"),
    BASELINE("baseline");

    public final String label;

    Alignment(String value) {
        this.label = value;
    }
}
