/*
 * Holds one BindingData in a final field as a BindingStateBase.
 */
package unnamed;

public final class BindingWrapper extends BindingStateBase {
    public final BindingData value;

    public BindingWrapper(BindingData bindingData) {
        this.value = bindingData;
    }
}
