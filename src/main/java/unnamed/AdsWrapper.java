/*
 * Adds no behavior of its own; the constructor only forwards the source to the superclass.
 */
package unnamed;

public final class AdsWrapper extends ads_mobile_sdk.pp0 {
    public AdsWrapper(ads_mobile_sdk.rp0 source) {
        super(source);
    }
}
