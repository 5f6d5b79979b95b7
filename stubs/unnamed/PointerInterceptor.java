// Stand-in for Compose UI's PointerInputModifierNode: onMeasure is onPointerEvent, onReset onCancelPointerInput, getSortKey the packed touch bounds expansion.
package unnamed;

public interface PointerInterceptor {
    void onMeasure(Constraints event, MeasureScope pass, long bounds);

    void onReset();

    long getSortKey();
}
