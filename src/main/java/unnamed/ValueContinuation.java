/*
 * Coroutine frame for UserInput.extractPin: it stores the resumed value, sets label's sign bit and
 * re-enters extractPin with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ValueContinuation extends ContinuationFrame {
    public int label;
    public Object value;

    public ValueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return UserInput.extractPin(null, null, null, null, null, null, null, null, null, null, this);
    }
}
