package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.completeOnce: l is the label and i the mutex held across a suspension.
 */
public final class g02 extends ContinuationFrame {
    public oe1 i;
    public int l;
    private final Delegate owner;

    public g02(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return owner.completeOnce(this);
    }
}
