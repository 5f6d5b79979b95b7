package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * An effect result with nothing to undo. Kind 1 is the only kind built.
 */
public final class NoOpHandle implements DisposableHandle {
    public NoOpHandle(int kind) {
    }

    /**
     * Disposing does nothing, so it may be called any number of times.
     */
    @Override
    public void dispose() {
    }
}
