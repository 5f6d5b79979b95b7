// Stand-in for Compose foundation's scroll position and its maximum.
package unnamed;

public final class ScrollMeasurement {
    public Float position = 0.0f;
    public float maxValue;

    public ScrollRange range() {
        return new ScrollRange(maxValue);
    }
}
