/*
 * Builds an ElementAdapter for a given ElementType, with the ElementRegistry passed in.
 */
package unnamed;

public interface ElementFactory {
    public abstract ElementAdapter create(ElementRegistry registry, ElementType type);
}
