package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The collector a subscription action emits to (kotlinx's SafeCollector): each value goes on to
 * the wrapped collector with the emitter's own continuation, so this frame itself is never resumed.
 * The context of the emissions is not checked against the collecting one.
 */
public final class CheckedCollector extends ContinuationFrame implements SuspendFunction {
    public final SuspendFunction collector;

    public CheckedCollector(SuspendFunction collector, CoroutineContext collectContext) {
        // There is no completion, because this frame is never resumed. collectContext is not kept.
        super(null);
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Passing the emitter's continuation on means a suspended downstream resumes the emitter
        // directly.
        return collector.emit(value, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Only there to satisfy the frame type: it hands back its argument.
        return result;
    }
}
