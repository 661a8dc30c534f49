/*
 * Combines ValueSource and ObjectSupplier, declaring value access, a delegate and a getter handle.
 */
package unnamed;

public interface ValueProvider extends ValueSource, ObjectSupplier {
    Object get();

    Object getDelegate();

    GetterHandle getGetter();
}
