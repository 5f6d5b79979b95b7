// Stand-in for Compose animation's SeekableTransitionState: its running animation e and total duration f in nanoseconds.
package unnamed;

public final class p42 {
    public Transition e;
    public long f;
}
