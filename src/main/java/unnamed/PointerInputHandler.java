/*
 * Pointer input handler that runs a PointerInputCoroutine for the given content inside
 * coroutineScope. Index 0 passes kind 0 to the coroutine and any other index passes kind 1, which
 * is the only difference between the branches. It returns the suspended marker while the scope is
 * suspended, and Unit once the scope finishes, discarding the scope's own result.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int index;
    public final PointerContent content;

    public PointerInputHandler(PointerContent reactiveHandler, int index) {
        this.index = index;
        this.content = reactiveHandler;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        PointerContent reactiveHandler = this.content;
        Object outcome;
        switch (index) {
            case 0:
                outcome = Coroutines.coroutineScope(new PointerInputCoroutine(pointerInputScope, reactiveHandler, null, 0), continuation);
                break;
            default:
                outcome = Coroutines.coroutineScope(new PointerInputCoroutine(pointerInputScope, reactiveHandler, null, 1), continuation);
                break;
        }
        return outcome == suspended ? outcome : unit;
    }
}
