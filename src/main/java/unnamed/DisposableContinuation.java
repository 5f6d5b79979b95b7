/*
 * Cancellation handler that resumes a waiting continuation with the cancellation cause as a
 * failure. Clear drops both references, after which a cancellation resumes nothing.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class DisposableContinuation extends CancelHandler {
    public Options onCancel;
    public CancellableContinuation continuation;

    @Override
    public void handleCancel(Throwable th) {
        CancellableContinuation pending = this.continuation;
        if (pending != null) {

            pending.resumeWith(ResultThrower.createFailure(th));
        }
    }

    @Override
    public void clear() {
        this.onCancel = null;
        this.continuation = null;
    }
}
