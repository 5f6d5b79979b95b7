/*
 * Forwards each emitted value to downstream as a hand-written suspend state machine. emit either
 * reuses a resumed BodyContinuation frame or makes a new one, then dispatches on its label. Label
 * 0 forwards the value; label 1 is reached on resume after downstream suspended, and only checks
 * the result before returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A collector body that hands each value on to the next collector, written out as a state
 * machine with BodyContinuation as its frame.
 */
public final class SuspendBody implements SuspendFunction {
    private final SuspendFunction downstream;

    public SuspendBody(SuspendFunction downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        BodyContinuation frame;
        // The sign bit of label marks a frame handed back on resume. Subtracting it below restores
        // the step, so MIN_VALUE + 1 becomes 1; any other continuation gets a fresh frame wrapping
        // it.
        if (continuation instanceof BodyContinuation && (((BodyContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (BodyContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new BodyContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultThrower.throwOnFailure(frame.result);
                frame.label = 1;
                if (downstream.emit(value, frame) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            case 1:
                ResultThrower.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
    }
}
