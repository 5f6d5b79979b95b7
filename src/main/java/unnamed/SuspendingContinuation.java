package unnamed;

public final class SuspendingContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final DictionaryIndexer this$0;

    public SuspendingContinuation(DictionaryIndexer dictionaryIndexer, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = dictionaryIndexer;
    }

    @Override // unnamed.ContinuationFrame
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as resumed, so filterDictionaryFiles
        // continues from this continuation's saved state.
        this.label |= 0x80000000;
        return this.this$0.filterDictionaryFiles(null, null, this);
    }
}
