/*
 * Resumes a suspended collect call. It stores the result, sets the top bit of label to mark a
 * resumption, and re-enters the callee's collect with itself.
 */
package unnamed;

public final class ResumableContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final CollectorState callee;


    public ResumableContinuation(CollectorState callee, Continuation3 completion) {
        super(completion);
        this.callee = callee;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return callee.collect(0, this);
    }
}
