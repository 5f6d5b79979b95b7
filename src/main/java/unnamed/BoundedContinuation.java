/*
 * Suspension frame for Runner.run. On resume it records the result, sets the sign bit of flags,
 * and calls run again with itself as the continuation. It also carries a previous slot for state
 * held across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class BoundedContinuation extends ContinuationFrame {
    public final Runner owner;
    public Object result;
    public PreviousState previous;
    public int flags;

    public BoundedContinuation(Runner runner, Continuation continuation) {
        super(continuation);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags = this.flags | Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
