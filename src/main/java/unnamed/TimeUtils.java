/*
 * Hand-written suspend state machine: await delays, then asks a channel iterator for its next
 * element. The frame keeps the channel state and cursor across suspensions, and its label gives
 * the step to resume at: 1 after the delay, 2 after hasNext. The result is the element, or null
 * when hasNext gives false.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * Waits timeMillis, then for the next element of a channel (null once it is closed), written out
 * as a state machine with SuspendResultContinuation as its frame.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Object await(ChannelState state, long timeMillis, Continuation continuation) {
        SuspendResultContinuation frame;
        // A set sign bit means this frame is being resumed; removing it gives the step, so
        // MIN_VALUE + 2 resumes at case 2.
        if (continuation instanceof SuspendResultContinuation && (((SuspendResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResultContinuation(continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultThrower.throwOnFailure(result);
                frame.channelState = state;
                frame.label = 1;
                if (DelayKt.delay(timeMillis, frame) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                // fall through: the wait ended without suspending
            case 1:
                ResultThrower.throwOnFailure(result);
                frame.channelCursor = new ChannelCursor(frame.channelState.channel.iterator());
                frame.label = 2;
                // hasNext may suspend until an element arrives or the channel closes. Its Boolean
                // then comes back as the frame result and case 2 carries on.
                result = frame.channelCursor.iterator.hasNext(frame);
                if (result == SuspendState.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 2:
                ResultThrower.throwOnFailure(result);
                break;
            default:
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
                return null;
        }
        return (Boolean) result ? frame.channelCursor.iterator.next() : null;
    }
}
