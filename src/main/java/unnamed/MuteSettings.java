/*
 * Is a mutable holder for an optional start-muted flag, where null means no value is set.
 */
package unnamed;

public final class MuteSettings {
    private Boolean startMuted;

    public final Boolean getStartMuted() {
        return this.startMuted;
    }

    public final void setStartMuted(Boolean bool) {
        this.startMuted = bool;
    }
}
