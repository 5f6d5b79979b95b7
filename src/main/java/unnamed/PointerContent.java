package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

/**
 * What a pointer-input block does with its scope, in one of two modes; run takes its
 * continuation explicitly and may return COROUTINE_SUSPENDED.
 */
public interface PointerContent {
    /**
     * mode picks one of the two modes; a suspended run resumes through continuation.
     */
    Object run(PointerInputScope scope, int mode, Continuation continuation);
}
