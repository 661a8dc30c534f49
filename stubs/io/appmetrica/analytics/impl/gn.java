// Stand-in for an obfuscated internal of the AppMetrica SDK (this version is not served);
// only the members ExceptionThrower reaches.
package io.appmetrica.analytics.impl;

import android.app.Activity;

public final class gn {
    /** Names an activity by its class. */
    public static Object b(Activity activity) {
        return activity.getClass().getName();
    }
}
