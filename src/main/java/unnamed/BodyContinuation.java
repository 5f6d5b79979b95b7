/*
 * Holds the state of a suspended call to SuspendBody.emit; on resume it stores the incoming result
 * and re-enters emit, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspend function.
 */
public final class BodyContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final SuspendBody owner;

    public BodyContinuation(SuspendBody suspendBody, Continuation continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public Object invokeSuspend(Object object) {
        result = object;
        // Sets only the sign bit and keeps the lower bits, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
