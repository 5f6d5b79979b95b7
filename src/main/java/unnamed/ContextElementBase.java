package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * A coroutine context element found under the given key.
 */
public abstract class ContextElementBase extends AbstractCoroutineContextElement {
    public ContextElementBase(InitialState key) {
        // Elements are found by this key, and one added under the same key replaces the other in a
        // context.
        super(key);
    }
}
