/*
 * Creates one instance lazily from a delegate and returns it on every later get. It uses
 * double-checked locking against the UNSET sentinel and drops the delegate after the first
 * successful creation.
 */
package unnamed;

public final class ScopedSingletonProvider implements DependencyProvider {
    public static final Object UNSET = new Object();
    public volatile InstanceProvider delegate;
    public volatile Object instance;

    public static DependencyProvider create(InstanceProvider delegate) {
        ScopedSingletonProvider provider;
        // A provider that is already scoped is returned as is rather than given a second cache.
        if (((Object) delegate) instanceof ScopedSingletonProvider) {
            return (DependencyProvider) delegate;
        }
        provider = new ScopedSingletonProvider();
        provider.instance = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    @Override // unnamed.DependencyProvider
    public final Object get() {
        Object obj;
        Object obj2 = this.instance;
        Object obj3 = UNSET;
        // The volatile fast path reads without locking. Only callers that arrive before creation
        // synchronize.
        if (obj2 == obj3) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj3) {
                    // If the delegate throws, instance stays UNSET and the next get tries again.
                    obj = this.delegate.get();
                    Object obj4 = this.instance;
                    // The lock is reentrant, so a delegate that calls get on this provider can
                    // store a value first. A different result is treated as a circular dependency,
                    // while an identical one is accepted.
                    if (obj4 != obj3 && obj4 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The delegate is released once instance holds a value, because it is never
                    // called again.
                    this.delegate = null;
                }
            }
            return obj;
        }
        return obj2;
    }
}
