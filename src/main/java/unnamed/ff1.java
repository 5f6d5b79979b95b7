package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.dispatchPreFling: k is the label and i the result it resumed with.
 */
public final class ff1 extends ContinuationFrame {
    public Object i;
    public int k;
    private final Delegate owner;

    public ff1(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        i = result;
        // Past label 0 the arguments are not read again.
        return owner.dispatchPreFling(0L, this);
    }
}
