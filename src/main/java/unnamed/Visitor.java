package unnamed;

/**
 * Receives the elements of a set walk, and the invalidations of the recompose scopes it owns.
 */
public interface Visitor {
    void visit(Object element);

    Object invalidate(Invalidation scope, Object instance);
}
