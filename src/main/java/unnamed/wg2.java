package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * SuspendLambdaBase under its short names: f is invoke, s is create (completion first), u is
 * invokeSuspend and g the context.
 */
public abstract class wg2 extends SuspendLambdaBase {
    public wg2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object f(Object value, Object completion);

    public abstract Continuation s(Continuation completion, Object value);

    public abstract Object u(Object result);

    public final CoroutineContext getG() {
        return getContext();
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return u(result);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return s(completion, value);
    }
}
