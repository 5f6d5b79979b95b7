/*
 * Suspension frame for a collecting flow. It keeps the collector, flow, result and state label
 * across a suspension, and on resume it re-enters the owner's collect with itself as the
 * continuation.
 */
package unnamed;

public final class CollectFrame extends ContinuationFrame {
    public ValueCollector collector;
    public FlowSource flow;
    public Object result;
    public int label;
    public final CollectingFlow owner;

    public CollectFrame(CollectingFlow outer, ContinuationFrame continuation) {
        super(continuation);
        owner = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, null, this);
    }
}
