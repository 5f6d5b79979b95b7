/*
 * Continuation state for a suspending call to DictionaryIndexer.filterDictionaryFiles. On resume
 * it stores the result, sets the sign bit of label, and calls filterDictionaryFiles again with
 * null arguments and itself, so that method continues from the state kept in this object.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final DictionaryIndexer owner;

    public SuspendingContinuation(DictionaryIndexer dictionaryIndexer, ContinuationFrame continuation) {
        super(continuation);
        this.owner = dictionaryIndexer;
    }

    @Override // unnamed.ContinuationFrame
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.filterDictionaryFiles(null, null, this);
    }
}
