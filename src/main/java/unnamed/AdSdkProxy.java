/*
 * A pp0 subclass whose constructor only forwards its rp0 parent to super.
 */
package unnamed;

public final class AdSdkProxy extends ads_mobile_sdk.pp0 {
    public AdSdkProxy(ads_mobile_sdk.rp0 parent) {
        super(parent);
    }
}
