// Stand-in for Compose animation's SeekableTransitionState: its running animation and total duration in nanoseconds.
package unnamed;

public final class SeekableTransitionState {
    public nr2 currentAnimation;
    public long totalDurationNanos;
}
