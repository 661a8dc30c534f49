/*
 * Subclass of pp0 that adds nothing and only passes its rp0 to super.
 */
package unnamed;

import ads_mobile_sdk.pp0;
import ads_mobile_sdk.rp0;

public final class AdsSdkWrapper extends pp0 {
    public AdsSdkWrapper(rp0 n) {
        super(n);
    }
}
