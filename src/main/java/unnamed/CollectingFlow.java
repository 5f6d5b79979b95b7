/*
 * Runs a flow's collect on a collector as a hand-written suspend state machine. Label 0 saves the
 * arguments in the frame and starts the collection. Label 1 is where the frame resumes after a
 * suspended collection, and it returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * Collects a flow into a collector, written out as a state machine with CollectFrame
 * as its frame.
 */
public final class CollectingFlow {
    public Object collect(ValueCollector collector, FlowSource flow, ContinuationFrame continuation) {
        CollectFrame frame;
        // A set sign bit in label marks a frame that is being resumed, so the bit is cleared and
        // the frame reused. Otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof CollectFrame && (((CollectFrame) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectFrame) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectFrame(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultThrower.throwOnFailure(frame.result);
                frame.collector = collector;
                frame.flow = flow;
                // Label is set to 1 before collect runs, so a suspended collection resumes at case
                // 1. COROUTINE_SUSPENDED is passed up to the caller unchanged.
                frame.label = 1;
                if (flow.flow.collect(collector, frame) == SuspendState.COROUTINE_SUSPENDED) {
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
