/*
 * Each call to create returns a fresh DefaultConfig built from DefaultValues.DEFAULT.
 */
package unnamed;

public abstract class DefaultFactory {
    public static DefaultConfig create() {
        return new DefaultConfig(DefaultValues.DEFAULT);
    }
}
