// Stand-in for Compose UI's DefaultIntrinsicMeasurable: measuring it answers with the child's intrinsic size in one dimension.
package unnamed;

public final class IntrinsicRequest implements Measurable {
    public final Measurable measurable;
    public final IntrinsicSize minMax;
    public final IntrinsicDimension widthHeight;

    public IntrinsicRequest(Measurable measurable, IntrinsicSize minMax, IntrinsicDimension widthHeight, int unused) {
        this.measurable = measurable;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }

    /** The intrinsic size asked for, the other dimension its bound (0 when unbounded). */
    @Override
    public Placeable measure(long constraints) {
        if (widthHeight == IntrinsicDimension.Width) {
            int maxHeight = Constraints.maxHeight(constraints);
            int width = minMax == IntrinsicSize.Max ? measurable.maxIntrinsicWidth(maxHeight) : measurable.minIntrinsicWidth(maxHeight);
            return new Placeable(width, maxHeight == Constraints.INFINITY ? 0 : maxHeight);
        }
        int maxWidth = Constraints.maxWidth(constraints);
        int height = minMax == IntrinsicSize.Max ? measurable.maxIntrinsicHeight(maxWidth) : measurable.minIntrinsicHeight(maxWidth);
        return new Placeable(maxWidth == Constraints.INFINITY ? 0 : maxWidth, height);
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public Object getParentData() {
        return measurable.getParentData();
    }
}
