/*
 * Resumes a suspended SuspendWorker.execute call: invokeSuspend stores the resume value in result,
 * sets the highest bit of label and passes this object back into execute.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation4 {
    public final SuspendWorker owner;
    public Object result;
    public int label;
    public SuspendWorker helper;

    public ContinuationWrapper(SuspendWorker owner, Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
