package unnamed;

/**
 * A function type with no arguments that returns an Object.
 */
public interface ObjectSupplier extends FunctionType {

    Object invoke();
}
