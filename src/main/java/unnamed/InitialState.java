package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The key a job is found under in a coroutine context.
 */
public final class InitialState implements CoroutineContext.Key<CoroutineContext.Element> {
}
