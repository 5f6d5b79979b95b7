/*
 * Watches boolean values and acts when a false follows a true. It then copies the current range
 * start and end into two IntState handles and passes them to the listener's callback if one is
 * set. The ToggleFlag records whether a true has been seen since the last report.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ToggleRangeCallback implements SuspendFunction {
    public final ToggleFlag flag;
    public final RangeValues range;

    public final IntState startHandle;

    public final IntState endHandle;

    public final ListenerRef listener;

    public ToggleRangeCallback(ToggleFlag flag, RangeValues range, IntState startHandle, IntState endHandle, ListenerRef listener) {
        this.flag = flag;
        this.range = range;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.listener = listener;
    }

    @Override
    public Object emit(Object input, Continuation continuation) {
        boolean checked = (Boolean) input;
        ToggleFlag toggleFlag = flag;
        // A true input only sets the flag; repeated true inputs change nothing more.
        if (checked) {
            toggleFlag.value = true;
        } else if (toggleFlag.value) {
            SuspendFunction2 callback;
            int start = range.getStart();
            int end = range.getEnd();
            startHandle.set(start);
            endHandle.set(end);
            Object value = listener.getValue();
            if (value != null) {
                callback = (SuspendFunction2) value;
            } else {
                callback = null;
            }
            if (callback != null) {
                // For example a range of 3 to 8 sets the handles to 3 and 8 and calls the callback
                // with 3 and 8.
                callback.invoke(new Integer(start), new Integer(end));
            }
            // Cleared after reporting, so a later false with no true in between is skipped.
            toggleFlag.value = false;
        }
        return Unit.INSTANCE;
    }
}
