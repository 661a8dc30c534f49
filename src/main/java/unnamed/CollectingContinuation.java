/*
 * Holds suspend state for a flow collection. Each resumption records the result, marks the label
 * and calls the flow's collect again with itself as the continuation.
 */
package unnamed;

public final class CollectingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public CollectorState state;
    public final SourceFlow flow;

    public CollectingContinuation(SourceFlow flow, CoroutineContinuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        // Setting the sign bit marks the label, so collect can tell it is resuming this
        // continuation and not starting a new call.
        this.label = i | Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
