// Stand-in for Compose UI's IntrinsicsMeasureScope: an intrinsic measure scope used as a measure scope.
package unnamed;

public final class MeasureScopeWrapper implements LayoutMeasure {
    public final MeasureScope scope;
    private final LayoutDirection layoutDirection;

    public MeasureScopeWrapper(MeasureScope scope, LayoutDirection layoutDirection) {
        this.scope = scope;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
