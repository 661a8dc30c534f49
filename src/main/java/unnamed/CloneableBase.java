/*
 * Abstract base marking its subclasses Cloneable so Object.clone works for them.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable { }
