package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.refreshState: k is the label and i the result it resumed with.
 */
public final class yy extends ContinuationFrame {
    public Object i;
    public int k;
    private final Delegate owner;

    public yy(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        i = result;
        // Past label 0 the arguments are not read again.
        return owner.refreshState(this);
    }
}
