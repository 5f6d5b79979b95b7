// Stand-in for Compose UI's NodeCoordinator: v its parent placeable's scope holder, j its measured size, p lookahead layout, d measure, X placeAt, v0 its measure result.
package unnamed;

public final class hq1 {
    public v61 v;
    public long j;
    public boolean p;
    public MeasureResult measureResult;

    /** Nothing is measured in the stand-in. */
    public void d(long constraints) {
    }

    /** Nothing is placed in the stand-in. */
    public void X(long position, float zIndex, Options layerBlock) {
    }

    public MeasureResult v0() {
        return measureResult;
    }
}
