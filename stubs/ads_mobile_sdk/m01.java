// Stand-in for an obfuscated internal of the GMA next-gen ads SDK (not served by any registry):
// a flag paired with a value holder, as AppHelpers.wrapWithFlag builds it.
package ads_mobile_sdk;

import unnamed.FlagHolder;

public final class m01 {
    public final FlagHolder holder;
    public final boolean flag;

    public m01(FlagHolder holder, boolean flag) {
        this.holder = holder;
        this.flag = flag;
    }
}
