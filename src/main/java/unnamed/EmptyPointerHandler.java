/*
 * Pointer input handler that does nothing and returns Unit at once. Its two shared instances
 * differ only in kind, which invoke reads but never acts on, so Initial and Main behave the same.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerHandler implements PointerInputEventHandler {
    /**
     * Initial has kind 0 and Main has kind 1.
     */
    public static final EmptyPointerHandler Initial;
    public static final EmptyPointerHandler Main;
    public final int kind;

    static {
        EmptyPointerHandler emptyPointerHandler = new EmptyPointerHandler(0);
        Initial = emptyPointerHandler;
        EmptyPointerHandler emptyPointerHandler2 = new EmptyPointerHandler(1);
        Main = emptyPointerHandler2;
    }

    public EmptyPointerHandler(int i) {
        this.kind = i;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        int i = this.kind;
        return Unit.INSTANCE;
    }
}
