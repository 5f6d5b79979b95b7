// Stand-in for Compose foundation's DragGestureNode: what may drag, the interaction source and the axis, and the drag callbacks a subclass gives.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class DragBase extends AbstractPreference {
    public Options canDrag;
    public ScrollConfig interactionSource;
    public Orientation orientationLock;

    /**
     * Drops enabled, which DragGestureNode keeps.
     */
    public DragBase(Options canDrag, boolean enabled, ScrollConfig interactionSource, Orientation orientationLock) {
        this.canDrag = canDrag;
        this.interactionSource = interactionSource;
        this.orientationLock = orientationLock;
    }

    public abstract boolean isEnabled();

    /** Runs forEachDelta, which hands each drag delta of the gesture to the node. */
    public abstract Object performDrag(SuspendFunction2 forEachDelta, Continuation continuation);

    public abstract void onFling(Duration stopped);

    public abstract void onTimestamp(long startPosition);
}
