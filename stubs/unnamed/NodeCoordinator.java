// Stand-in for Compose UI's NodeCoordinator: its parent placeable (the placement scope's holder), its measured size, lookahead layout, measure, placeAt and its measure result.
package unnamed;

public final class NodeCoordinator {
    public LookaheadCapablePlaceable parent;
    public long measuredSize;
    public boolean isLookaheadLayout;
    public MeasureResult measureResult;

    /** Nothing is measured in the stand-in. */
    public void measure(long constraints) {
    }

    /** Nothing is placed in the stand-in. */
    public void placeAt(long position, float zIndex, Options layerBlock) {
    }

    public MeasureResult getMeasureResult() {
        return measureResult;
    }
}
