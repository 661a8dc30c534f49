/*
 * Single-method contract that takes a Value and returns a Value.
 */
package unnamed;

public interface Interceptor {
    Value intercept(Value value);
}
