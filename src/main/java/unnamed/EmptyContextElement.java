/*
 * Shared CoroutineScope whose context is EmptyCoroutineContext, so coroutines started in it get no
 * Job or dispatcher from the scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyContextElement implements CoroutineScope {
    public static final EmptyContextElement INSTANCE = new EmptyContextElement();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
