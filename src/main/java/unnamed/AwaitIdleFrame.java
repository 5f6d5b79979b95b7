/*
 * Keeps the suspended state of a DiskCache.awaitIdle call (the store being polled and the attempt
 * count) so the call can resume where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of DiskCache.awaitIdle: the store polled and the attempt number.
 */
public final class AwaitIdleFrame extends ContinuationFrame {
    public Object result;
    public int label;
    public Store store;
    public int attempt;
    public final DiskCache owner;

    public AwaitIdleFrame(DiskCache owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks the frame as being resumed, so awaitIdle continues from its
        // saved label, store and attempt instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return owner.awaitIdle(null, this);
    }
}
