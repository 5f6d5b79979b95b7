/*
 * Suspension frame for a resumable operation: it stores the resume result, marks the label and
 * re-enters the owner's execute with itself as the continuation.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final ResumableOperation owner;

    public CoroutineContinuation(ResumableOperation outer, ContinuationFrame continuation) {
        super(continuation);
        owner = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
