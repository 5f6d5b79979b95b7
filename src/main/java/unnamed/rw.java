package unnamed;

import kotlin.coroutines.Continuation;

/**
 * ContinuationFrame under its short names: u is invokeSuspend.
 */
public abstract class rw extends ContinuationFrame {
    public rw(Continuation completion) {
        super(completion);
    }

    public abstract Object u(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return u(result);
    }
}
