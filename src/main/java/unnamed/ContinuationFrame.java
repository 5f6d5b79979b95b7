package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a written-out suspend function: Kotlin's own continuation frame, with invokeSuspend
 * and releaseIntercepted open to the code that drives it.
 */
public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public void releaseIntercepted() {
        // Made public so the code driving a frame can release its intercepted continuation. The
        // behaviour stays Kotlin's.
        super.releaseIntercepted();
    }
}
