// Stand-in for Compose UI's NodeCoordinator: v its parent placeable's scope holder, j its measured size, p lookahead layout, d measure, X placeAt, v0 its measure result.
package unnamed;

public final class hq1 {
    public v61 v;
    public long j;
    public boolean p;
    public long measuredConstraints;
    public long position;
    public float zIndex;
    public ll0 layerBlock;
    public MeasureResult measureResult;

    public void d(long constraints) {
        measuredConstraints = constraints;
    }

    public void X(long position, float zIndex, ll0 layerBlock) {
        this.position = position;
        this.zIndex = zIndex;
        this.layerBlock = layerBlock;
    }

    public MeasureResult v0() {
        return measureResult;
    }
}
