/*
 * Adds no members of its own to AppConfig and only gives it a second name.
 */
package unnamed;

public interface AppConfigSource extends AppConfig {}
