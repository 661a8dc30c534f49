/*
 * Resumable frame for SuspendWorker.execute: on resume it stores the result and re-enters
 * delegate.execute with itself.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public SuspendWorker savedWorker;
    public int flags;
    public Object result;
    public int label;
    public final SuspendWorker delegate;

    public SuspendingContinuation(SuspendWorker delegate, BaseContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label on each resume, leaving the low bits as they were.
        label |= Integer.MIN_VALUE;
        return delegate.execute(this);
    }
}
