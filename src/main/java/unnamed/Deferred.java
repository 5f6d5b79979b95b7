package unnamed;

/**
 * A value computed elsewhere; awaitInternal waits for it, written out as a state machine with
 * ContinuationImpl2 as its frame.
 */
public final class Deferred {
    private final kotlinx.coroutines.Deferred value;

    public Deferred(kotlinx.coroutines.Deferred value) {
        this.value = value;
    }

    public Object awaitInternal(long unused, Object unusedState, Continuation2 continuation) {
        ContinuationImpl2 frame;
        if (continuation instanceof ContinuationImpl2 && (((ContinuationImpl2) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationImpl2) continuation;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationImpl2(this, continuation);
        }
        Object result = frame.result;
        switch (frame.flags) {
            case 0:
                ResultThrower.throwOnFailure(result);
                frame.flags = 1;
                return value.await(frame);
            case 1:
                ResultThrower.throwOnFailure(result);
                return result;
            default:
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
    }
}
