// Stand-in for Compose UI's ComposableSingletons of the compose views: a is the empty content.
package unnamed;

import kotlin.Unit;

public final class gt {
    public static final SuspendFunction2 a = (composer, changed) -> Unit.INSTANCE;

    private gt() {
    }
}
