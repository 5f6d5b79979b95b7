package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;

/**
 * Shared keys and empties: EMPTY_TAGS is the tag map of a new request, INFINITE_ANIMATION_POLICY
 * the context key of Compose's infinite-animation policy (which nothing here installs).
 */
public final class SharedKeys {
    /**
     * One shared empty map, so a new request does not create its own.
     */
    public static final Map EMPTY_TAGS = MapsKt.emptyMap();
    /**
     * The key's identity is this anonymous instance, so lookups must use this field.
     */
    public static final CoroutineContext.Key<CoroutineContext.Element> INFINITE_ANIMATION_POLICY = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private SharedKeys() {
    }
}
