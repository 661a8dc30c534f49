/*
 * Declares a single no-argument method, execute, returning an untyped Object.
 */
package unnamed;

public interface Executable {
    Object execute();
}
