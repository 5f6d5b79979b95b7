package unnamed;

/**
 * A source whose value a task reads; cl is the kind that holds it.
 */
public interface bl {
}
