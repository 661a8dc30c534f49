// Stand-in for an obfuscated internal of the AppMetrica SDK (this version is not served);
// only the members ExceptionThrower reaches.
package io.appmetrica.analytics.impl;

/** Decides whether a throwable is to be reported. */
public interface i6 {
    boolean a(Throwable error);
}
