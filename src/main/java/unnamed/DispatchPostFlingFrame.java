package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.dispatchPostFling: the label it is at and the result it resumed with.
 */
public final class DispatchPostFlingFrame extends ContinuationFrame {
    public Object result;
    public int label;
    private final Delegate owner;

    public DispatchPostFlingFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Keeps result and re-enters dispatchPostFling with this frame, so it continues from label.
     */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Past label 0 the arguments are not read again.
        return owner.dispatchPostFling(0L, 0L, this);
    }
}
