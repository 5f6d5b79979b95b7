// Stand-in for Compose UI's ComposableSingletons of the compose views: EMPTY_CONTENT is the empty content.
package unnamed;

import kotlin.Unit;

public final class ComposableSingletons {
    public static final SuspendFunction2 EMPTY_CONTENT = (composer, changed) -> Unit.INSTANCE;

    private ComposableSingletons() {
    }
}
