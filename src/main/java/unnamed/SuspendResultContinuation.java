/*
 * Coroutine frame for TimeUtils.await: on resumption it stores the result, sets the sign bit of
 * label and calls await again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationFrame {
    public ChannelState channelState;
    public ChannelCursor channelCursor;
    public int label;
    public Object result;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TimeUtils.await(null, 0L, this);
    }
}
