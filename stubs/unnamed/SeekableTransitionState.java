// Stand-in for Compose animation's SeekableTransitionState: its running animation and total duration in nanoseconds.
package unnamed;

public final class SeekableTransitionState {
    public Transition currentAnimation;
    public long totalDurationNanos;
}
