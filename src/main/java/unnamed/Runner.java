package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runs a suspend block on an input and keeps its result; a run that fails puts back the result
 * of the run before it. Written out as a state machine with BoundedContinuation as its frame.
 */
public final class Runner {
    private final SuspendFunction2 block;
    public Object last;

    public Runner(SuspendFunction2 block) {
        this.block = block;
    }

    public Object run(Object input, Continuation continuation) {
        BoundedContinuation frame;
        // A frame with the sign bit set is this run being resumed, and clearing the bit gives back
        // its label. Any other continuation starts a new frame.
        if (continuation instanceof BoundedContinuation && (((BoundedContinuation) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (BoundedContinuation) continuation;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new BoundedContinuation(this, continuation);
        }
        Object result = frame.result;
        try {
            switch (frame.flags) {
                case 0:
                    ResultThrower.throwOnFailure(result);
                    // The previous result is saved before the block runs, so the catch below can
                    // put it back if the block fails.
                    frame.previous = new PreviousState(last);
                    frame.flags = 1;
                    result = block.invoke(input, frame);
                    if (result == SuspendState.COROUTINE_SUSPENDED) {
                        return result;
                    }
                    break;
                case 1:
                    ResultThrower.throwOnFailure(result);
                    break;
                // Any label past 1 means the frame was resumed before a first call.
                default:
                    ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                    return null;
            }
        } catch (Throwable e) {
            last = frame.previous.value;
            throw e;
        }
        last = result;
        return result;
    }
}
