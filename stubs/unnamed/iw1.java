// Stand-in for Compose runtime's RecomposeScope: d is the block that recomposes the scope.
package unnamed;

public final class iw1 {
    public SuspendFunction2 d;
}
