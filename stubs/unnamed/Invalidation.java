// Stand-in for Compose runtime's RecomposeScopeImpl: a scope and the owner that recomposes it.
package unnamed;

public final class Invalidation {
    public Visitor owner;

    public Invalidation(Visitor owner) {
        this.owner = owner;
    }
}
