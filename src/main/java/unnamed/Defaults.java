package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The context a blocking run gets when its caller gives none.
 */
public final class Defaults {
    public static final CoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    /**
     * Only a holder of the constant; no instances are made.
     */
    private Defaults() {
    }
}
