package unnamed;

/**
 * A source whose value a task reads; HeldValue is the kind that holds it.
 */
public interface ValueOrigin {
}
