package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher that file work runs on: h is Dispatchers.IO.
 */
public final class l00 {
    public static final CoroutineDispatcher h = Dispatchers.getIO();

    private l00() {
    }
}
