package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx's CancellableContinuationImpl for Kotlin code, which cannot reach its internal constructor
 * and getResult: the resume mode comes first, and result is getResult.
 */
public final class CancellableContinuationBridge extends CancellableContinuationImpl<Object> {
    public CancellableContinuationBridge(int resumeMode, Continuation<Object> delegate) {
        // The super constructor takes the delegate first, while this one takes the resume mode
        // first.
        super(delegate, resumeMode);
    }

    public Object result() {
        // As in suspendCancellableCoroutine, this gives COROUTINE_SUSPENDED while not resumed;
        // otherwise it gives the value or throws the failure.
        return getResult();
    }
}
