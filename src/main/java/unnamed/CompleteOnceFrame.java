package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.completeOnce: the label it is at and the mutex held across a suspension.
 */
public final class CompleteOnceFrame extends ContinuationFrame {
    public AsyncLock mutex;
    public int label;
    private final Delegate owner;

    public CompleteOnceFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The result is not stored here. completeOnce is given only this frame.
        return owner.completeOnce(this);
    }
}
