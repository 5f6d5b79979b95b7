package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Suspend lambda of a restricted scope such as a sequence builder: it runs with no context.
 */
public abstract class RestrictedSuspendLambda extends SuspendLambdaBase {
    public RestrictedSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public CoroutineContext getContext() {
        // The context is empty, so no dispatcher, job or other element is available inside the
        // lambda.
        return EmptyCoroutineContext.INSTANCE;
    }
}
