// Stand-in for Compose UI's SuspendingPointerInputModifierNode: hands each pointer event to its handler.
package unnamed;

public final class SuspendingPointerInputModifierNode {
    public final MeasureLambda handler;

    public SuspendingPointerInputModifierNode(Object pointerKey, Object pointerKey2, MeasureLambda handler) {
        this.handler = handler;
    }

    /** Hands a pointer event of the given pass to the pointer handler. */
    public void onMeasure(Constraints event, MeasureScope pass, long bounds) {
        handler.invoke(event);
    }

    /** Nothing runs between events in the stand-in, so there is nothing to cancel. */
    public void onReset() {
    }
}
