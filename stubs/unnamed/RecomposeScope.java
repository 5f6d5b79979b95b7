// Stand-in for Compose runtime's RecomposeScope: block is the block that recomposes the scope.
package unnamed;

public final class RecomposeScope {
    public SuspendFunction2 block;
}
