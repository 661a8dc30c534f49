/*
 * Passes an ad inspector callback straight to its superclass constructor.
 */
package unnamed;

public final class WrappedCallback extends ads_mobile_sdk.pp0 {
    public WrappedCallback(ads_mobile_sdk.rp0 adInspectorCallback) {
        super(adInspectorCallback);
    }
}
