package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Shared keys and empties: Y is the Job's context key, S the empty tag map of a new request.
 */
public final class y4 {
    public static final CoroutineContext.Key<Job> Y = Job.Key;
    public static final Map S = MapsKt.emptyMap();

    private y4() {
    }
}
