package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx's CancellableContinuationImpl for Kotlin code: the resume mode comes first, and result
 * is getResult.
 */
public final class CancellableContinuation2 extends CancellableContinuationImpl<Object> {
    public CancellableContinuation2(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public Object result() {
        return getResult();
    }
}
