/*
 * Exposes a SettableResult as a Guava ListenableFuture tied to the FailureHandler passed in: the
 * constructor registers a CompletionCallback built from this wrapper to run when that handler
 * completes. Listener, cancel, get and isDone calls forward to the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DeferredListenableFuture implements ListenableFuture {
    public final SettableResult delegate;

    public DeferredListenableFuture(FailureHandler deferred) {
        super();
        // The delegate is assigned before the callback is registered, so the callback finds it set
        // even if it runs during registration.
        delegate = new SettableResult();
        deferred.invokeOnCompletion(new CompletionCallback(this, 3));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly, so this is true only once that value is a
        // Cancellation object.
        return this.delegate.value instanceof Cancellation;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }
}
