package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * User-input defaults, loaded with the app's defaults.
 */
public final class UserInput {
    private UserInput() {
    }

    /** Called as the app's defaults load; there is nothing to set up beyond loading this class. */
    public static void prepare() {
    }

    /**
     * Waits for input until the caller is cancelled. Written out as a state machine whose frame is
     * ValueContinuation.
     */
    public static Object extractPin(Object owner, Object state, Object keyboard, Object focus, Object text,
            Object selection, Object layout, Object density, Object onValue, Object onDone, Continuation continuation) {
        ValueContinuation frame;
        // A set sign bit in label marks a resume; clearing it gives back the step.
        if (continuation instanceof ValueContinuation && (((ValueContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ValueContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ValueContinuation(continuation);
        }
        if (frame.label == 0) {
            ResultThrower.throwOnFailure(frame.value);
            frame.label = 1;
            // awaitCancellation ends only by throwing once the coroutine is cancelled, so no value
            // ever comes back.
            if (DelayKt.awaitCancellation(frame) == SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED;
            }
        } else if (frame.label != 1) {
            ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
            return null;
        }
        // A resume after cancellation carries the failure, which is thrown here.
        ResultThrower.throwOnFailure(frame.value);
        ErrorLog.nothingReturned();
        return null;
    }
}
