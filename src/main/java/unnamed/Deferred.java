/*
 * Awaits a kotlinx Deferred from hand-written state-machine code. Label 0 calls await with the
 * frame as its continuation. Label 1 returns the value the frame resumed with.
 */
package unnamed;

/**
 * A value computed elsewhere; awaitInternal waits for it, written out as a state machine with
 * AwaitFrame as its frame.
 */
public final class Deferred {
    private final kotlinx.coroutines.Deferred value;

    public Deferred(kotlinx.coroutines.Deferred value) {
        this.value = value;
    }

    public Object awaitInternal(long unused, Object unusedState, ContinuationFrame continuation) {
        AwaitFrame frame;
        // The sign bit marks a resumed frame, which is reused with the bit cleared. Any other
        // continuation gets wrapped in a new frame.
        if (continuation instanceof AwaitFrame && (((AwaitFrame) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (AwaitFrame) continuation;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new AwaitFrame(this, continuation);
        }
        Object result = frame.result;
        switch (frame.flags) {
            case 0:
                ResultThrower.throwOnFailure(result);
                frame.flags = 1;
                // Await's return goes straight to the caller. It is either the value or
                // COROUTINE_SUSPENDED, and in the second case the frame later resumes at case 1.
                return value.await(frame);
            case 1:
                ResultThrower.throwOnFailure(result);
                return result;
            default:
                // Any label other than 0 or 1 is one this method never sets.
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
    }
}
