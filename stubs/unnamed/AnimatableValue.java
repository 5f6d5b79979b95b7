// Stand-in for Compose animation-core's AnimationState: the last value and frame time.
package unnamed;

public final class AnimatableValue {
    public Object value;
    public long lastFrameTimeNanos = Long.MIN_VALUE;
}
