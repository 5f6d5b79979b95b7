/*
 * Suspension frame for Deferred.awaitInternal. On resume it stores the result, sets the sign bit
 * of flags, and re-enters awaitInternal with itself as the continuation.
 */
package unnamed;

public final class AwaitFrame extends ContinuationFrame {
    public final Deferred owner;
    public Object result;
    public int flags;


    public AwaitFrame(Deferred deferred, ContinuationFrame continuation) {
        super(continuation);
        this.owner = deferred;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return owner.awaitInternal(0L, null, this);
    }
}
