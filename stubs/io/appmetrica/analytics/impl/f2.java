// Stand-in for an obfuscated internal of the AppMetrica SDK (this version is not served);
// only the members ExceptionThrower reaches.
package io.appmetrica.analytics.impl;

public final class f2 {
    /** Only a throwable that is there is reported. */
    public static boolean a(Throwable error) {
        return error != null;
    }
}
