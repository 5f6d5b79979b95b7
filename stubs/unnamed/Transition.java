// Stand-in for a Compose transition animation: totalDurationNanos is the state holding its duration in nanoseconds.
package unnamed;

public final class Transition {
    public LazyValue totalDurationNanos;
}
