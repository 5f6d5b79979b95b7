/*
 * Adapts a SuspendFunction to a FlowCollector: emit hands each value and the collector's
 * continuation straight to the receiver and returns its result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each value a flow emits to a SuspendFunction.
 */
public final class ValueCollector implements FlowCollector<Object> {
    private final SuspendFunction receiver;

    public ValueCollector(SuspendFunction receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return receiver.emit(value, continuation);
    }
}
