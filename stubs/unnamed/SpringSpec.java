// Stand-in for Compose animation-core's Animation: a value from initial to target over a duration.
package unnamed;

public final class SpringSpec {
    public final float initialValue;
    public final float targetValue;
    public final long durationNanos;

    public SpringSpec(float initialValue, float targetValue, long durationNanos) {
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.durationNanos = durationNanos;
    }

    public float valueAt(long playTimeNanos) {
        // Moves linearly here, unlike Compose, whose animations follow their spec's curve.
        if (playTimeNanos >= durationNanos) {
            return targetValue;
        }
        return initialValue + (targetValue - initialValue) * playTimeNanos / durationNanos;
    }
}
