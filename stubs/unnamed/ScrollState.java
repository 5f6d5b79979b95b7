// Stand-in for Compose foundation's LazyListState (first visible item and offset, saved by SAVER) and ScrollState (measurement).
package unnamed;

public final class ScrollState {
    public static final Saver SAVER = new Saver();

    public final int firstVisibleItemIndex;
    public final int firstVisibleItemScrollOffset;
    public final ScrollMeasurement measurement = new ScrollMeasurement();

    public ScrollState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
    }
}
