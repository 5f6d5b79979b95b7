// Stand-in for Compose animation-core's AnimationScope: the running animation's start time, value and state.
package unnamed;

public class AnimatedNode {
    public long startTimeNanos = Long.MIN_VALUE;
    public Object value;
    public boolean running = true;
}
