// Stand-in for the scroll range of Compose foundation's ScrollState: 0 to maxValue.
package unnamed;

public final class ScrollRange {
    private final float max;

    public ScrollRange(float max) {
        this.max = max;
    }

    public float maxValue() {
        return max;
    }
}
