// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

import android.os.Bundle;

public final class dk1 {
    public static dq a(Bundle bundle) {
        return new dq(bundle);
    }
}
