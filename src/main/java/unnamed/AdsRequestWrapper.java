/*
 * Passes the given parent straight to the superclass constructor and adds no other behaviour.
 */
package unnamed;

public final class AdsRequestWrapper extends ads_mobile_sdk.pp0 {
    public AdsRequestWrapper(ads_mobile_sdk.rp0 parent) {
        super(parent);
    }
}
