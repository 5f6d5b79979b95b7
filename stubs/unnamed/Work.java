// Stand-in for the Compose suspend lambda a handler launches: body 0 performs the captured request.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Work extends SuspendLambdaBase implements SuspendFunction2 {
    public final Request request;
    public int label;

    public Work(Request request, Continuation completion, int index) {
        super(2, completion);
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return create((Continuation) completion, scope).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Work create(Continuation completion, Object value) {
        return new Work(request, completion, 0);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultThrower.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (request.perform(this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
