/*
 * An action that holds one ActionHandle, fixed at construction.
 */
package unnamed;

public final class ValueWrapper extends BaseAction {
    public final ActionHandle value;

    public ValueWrapper(ActionHandle handler) {
        value = handler;
    }
}
