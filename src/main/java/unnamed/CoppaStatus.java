/*
 * Three COPPA states, each mapped to a Boolean value, with null meaning not set.
 */
package unnamed;

public enum CoppaStatus {
    COPPA_ENABLED(true),
    COPPA_DISABLED(false),
    COPPA_NOTSET((Boolean) null);
    private final Boolean value;

    CoppaStatus(Boolean bool) {
        this.value = bool;
    }

    public final Boolean getValue() {
        return value;
    }
}
