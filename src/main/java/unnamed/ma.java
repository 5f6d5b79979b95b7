package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * A handle released by disposing it (kotlinx's DisposableHandle under its short name).
 */
public interface ma extends DisposableHandle {
}
