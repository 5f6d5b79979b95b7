/*
 * Shared Job that can never be cancelled or completed. It always reports active, ignores cancel
 * and has no children. It hands back non-disposable handles for completion handlers and child
 * attachment without keeping them. Calls that only make sense for a finished or cancelled job
 * throw instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

public final class NonCancellableJob extends ContextElementBase implements Job {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(Constants.EMPTY_ACTIVE);

    public NonCancellableJob(InitialState emptyActive) {
        super(emptyActive);
    }

    @Override
    public final Object join(ContinuationFrame continuation) {
        // Waiting for an always-active job would never end, so join refuses instead of suspending.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean invokeImmediately, boolean onCancelling, CompletionHandler cancellingHandler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
    }

    @Override
    public final Sequence getChildren() {
        return EmptyChildren.INSTANCE;
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final boolean start() {
        // Returns false because the job is already active and there is nothing to start.
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    public final DisposableHandle invokeOnCompletion(Options handler) {
        return NonDisposableHandle.INSTANCE;
    }
}
