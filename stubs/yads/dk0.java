// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served by any registry);
// only the members ExceptionThrower reaches.
package yads;

import android.os.Bundle;

/** Reads a dq from a bundle. */
public interface dk0 {
    dq a(Bundle bundle);
}
