// Stand-in for a Compose transition animation: l is the state holding its duration in nanoseconds.
package unnamed;

public final class nr2 {
    public LazyValue l;
}
