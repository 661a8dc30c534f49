/*
 * Carries one ConfigData object, fixed at construction and never replaced.
 */
package unnamed;

public final class ConfigHolder2 extends ConfigHolderBase {
    public final ConfigData config;

    public ConfigHolder2(ConfigData config) {
        this.config = config;
    }
}
