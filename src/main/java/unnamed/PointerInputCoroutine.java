/*
 * Runs a PointerContent once on a pointer-input scope inside a coroutine, passing itself as the
 * continuation so the content can suspend and later resume this same object. invoke makes a fresh
 * copy through create for each call, and invokeSuspend moves label from 0 to 1 before calling the
 * content, so a resumption skips the call and completes with Unit.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coroutineScope block of a pointer-input handler: runs the content on the pointer scope in
 * the given mode.
 */
public final class PointerInputCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    public final PointerInputScope scope;
    public final PointerContent content;
    public final int mode;
    public int label;

    public PointerInputCoroutine(PointerInputScope scope, PointerContent content, Continuation completion, int mode) {
        super(2, completion);
        this.scope = scope;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // create ignores the coroutine scope value; copies differ only in their completion.
        return ((PointerInputCoroutine) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new PointerInputCoroutine(scope, content, completion, mode);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result delivered on resumption is rethrown here before the label is checked.
        ResultThrower.throwOnFailure(result);
        if (label == 0) {
            // Setting label first means a resume after suspension finds label 1 and does not run
            // the content again.
            label = 1;
            if (content.run(scope, mode, this) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
