package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Starts a PointerInputCoroutine for the scope. Index 0 selects mode 0; any other index selects
 * mode 1.
 */
public final class PointerInputHandler implements PointerInputEventHandler {
    public final int index;
    public final PointerContent content;

    public PointerInputHandler(PointerContent reactiveHandler, int index) {
        this.index = index;
        this.content = reactiveHandler;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int i = this.index;
        Object obj = Unit.INSTANCE;
        Object obj2 = SuspendState.COROUTINE_SUSPENDED;
        PointerContent reactiveHandler = this.content;
        Object obj3;
        switch (i) {
            case 0:
                obj3 = Coroutines.startCoroutine(new PointerInputCoroutine(pointerInputScope, reactiveHandler, null, 0), continuation);
                break;
            default:
                obj3 = Coroutines.startCoroutine(new PointerInputCoroutine(pointerInputScope, reactiveHandler, null, 1), continuation);
                break;
        }
        // The suspended marker is passed through so the caller suspends; a completed result is
        // reported as Unit.
        return obj3 == obj2 ? obj3 : obj;
    }
}
