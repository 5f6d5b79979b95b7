/*
 * Continuation frame that resumes DictionaryIndexer.parseAndSortFile.
 */
package unnamed;

import java.io.File;

public final class DataStoreContinuation extends ContinuationFrame {
    public File file;
    public Options migration;
    public Object data;
    public File tempFile;
    public Object store;
    public Options transform;
    public Object result;
    public int flags;
    public final DictionaryIndexer owner;

    public DataStoreContinuation(DictionaryIndexer owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags after storing the resumed result, then re-enters
        // parseAndSortFile with null arguments and this frame.
        this.flags |= 0x80000000;
        return owner.parseAndSortFile(null, null, null, null, null, null, this);
    }
}
