/*
 * Lists a job's operations in the shape NonCancellableJob uses; join takes its continuation as a
 * ContinuationFrame and returns Object, in the written-out suspend style.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

/**
 * A job as NonCancellableJob presents it: its state, cancellation, children and completion
 * handlers.
 */
public interface Job {
    Object join(ContinuationFrame continuation);

    DisposableHandle invokeOnCompletion(boolean invokeImmediately, boolean onCancelling, CompletionHandler handler);

    DisposableHandle invokeOnCompletion(Options handler);

    boolean isActive();

    void cancel(CancellationException cause);

    /**
     * Children come back as a raw Sequence, so callers cast each element they read.
     */
    Sequence getChildren();

    ChildHandle attachChild(ChildJob child);

    CancellationException getCancellationException();

    boolean start();
}
