/*
 * Suspension frame for SuspendDispatcher.runBlock. On resume it keeps the result, sets the sign
 * bit of flags, and calls runBlock again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RunBlockFrame extends ContinuationFrame {
    public final SuspendDispatcher owner;
    public Object result;
    public int flags;

    public RunBlockFrame(SuspendDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        this.owner = dispatcher;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags = this.flags | Integer.MIN_VALUE;
        return owner.runBlock(null, this);
    }
}
