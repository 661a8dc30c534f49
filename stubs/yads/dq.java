// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

import android.os.Bundle;

/** Values read from a bundle. */
public final class dq {
    public final Bundle values;

    public dq(Bundle values) {
        this.values = values;
    }
}
