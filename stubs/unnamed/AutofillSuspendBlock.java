// Stand-in for Compose foundation's autofill highlight block: kind 3 clears the highlight once HIGHLIGHT_MILLIS have passed.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * Suspends through a coroutine delay of HIGHLIGHT_MILLIS, then sets the state's isShown to false;
 * kind is kept and passed on by create but never read.
 */
public final class AutofillSuspendBlock extends SuspendLambdaBase implements SuspendFunction2 {
    public static final long HIGHLIGHT_MILLIS = 1000L;

    public final AutofillState state;
    public final int kind;
    public int label;

    public AutofillSuspendBlock(AutofillState state, Continuation completion, int kind) {
        super(2, completion);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AutofillSuspendBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new AutofillSuspendBlock(state, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultThrower.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            if (DelayKt.delay(HIGHLIGHT_MILLIS, this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED;
            }
        }
        state.isShown.setValue(false);
        return Unit.INSTANCE;
    }
}
