package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Shared keys and empties: Y is the Job's context key, S the empty tag map of a new request, X
 * the context key of Compose's infinite-animation policy (which nothing here installs).
 */
public final class y4 {
    public static final CoroutineContext.Key<Job> Y = Job.Key;
    public static final Map S = MapsKt.emptyMap();
    public static final CoroutineContext.Key<CoroutineContext.Element> X = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private y4() {
    }
}
