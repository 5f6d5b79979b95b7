/*
 * Suspends until the held job completes and then returns Unit; execute either finishes at once or
 * returns COROUTINE_SUSPENDED and is re-entered through its frame once the join resumes.
 */
package unnamed;

import kotlin.Unit;

/**
 * Waits for an operation's job to finish, written out as a state machine with
 * CoroutineContinuation as its frame.
 */
public final class ResumableOperation {
    private final kotlinx.coroutines.Job job;

    public ResumableOperation(kotlinx.coroutines.Job job) {
        this.job = job;
    }

    public Object execute(ContinuationFrame continuation) {
        CoroutineContinuation frame;
        // A sign bit in the label marks a resumption of this method, and clearing it restores the
        // real label; any other continuation belongs to the caller and gets wrapped in a new
        // frame.
        if (continuation instanceof CoroutineContinuation && (((CoroutineContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CoroutineContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CoroutineContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultThrower.throwOnFailure(frame.result);
                // Label 1 is set before join so that a resumption continues at case 1 instead of
                // joining again.
                frame.label = 1;
                if (job.join(frame) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            case 1:
                ResultThrower.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            // Any other label means the frame was resumed without having started.
            default:
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
    }
}
