/*
 * Plain mutable holder of settings, metadata, flags and connection strings, with no logic; callers
 * read and write the fields directly.
 */
package unnamed;

public final class ConfigState {
    public SettingsBundle settings;
    public Metadata metadata;
    public boolean enabled;
    public boolean debug;
    public boolean logging;
    public String endpoint;
    public String apiKey;
    public boolean cacheEnabled;
    public boolean offline;
    public boolean verified;
}
