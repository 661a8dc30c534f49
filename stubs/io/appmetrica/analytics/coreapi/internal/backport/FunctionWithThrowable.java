// Stand-in for an obfuscated internal of the AppMetrica SDK (this version is not served);
// only the members ExceptionThrower reaches.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable {
    Object apply(Object input) throws Throwable;
}
