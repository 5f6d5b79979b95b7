package unnamed;

import kotlinx.coroutines.CoroutineStart;

/**
 * kotlinx's CoroutineStart under the name ScrollNode reads it by.
 */
public final class StartMode {
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;

    private StartMode() {
    }
}
