package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.dispatchPreFling: the label it is at and the result it resumed with.
 */
public final class DispatchPreFlingFrame extends ContinuationFrame {
    public Object result;
    public int label;
    private final Delegate owner;

    public DispatchPreFlingFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Keeps result and re-enters dispatchPreFling with this frame, so it continues from label.
     */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Past label 0 the arguments are not read again.
        return owner.dispatchPreFling(0L, this);
    }
}
