// Stand-in for Compose foundation's no-op drag start and stop callbacks (and the Applier type of the runtime's change list).
package unnamed;

import kotlin.Unit;

public final class Bounds {
    /** The drag-started callback that does nothing. */
    public static final ContentFunction3 UNSET_START = (scope, position, continuation) -> Unit.INSTANCE;
    /** The drag-stopped callback that does nothing. */
    public static final ContentFunction3 UNSET_END = (scope, velocity, continuation) -> Unit.INSTANCE;

    private Bounds() {
    }
}
