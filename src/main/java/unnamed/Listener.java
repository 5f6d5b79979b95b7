package unnamed;

/**
 * Marks a listener object; EmptyCallback is one that adds nothing.
 */
public interface Listener {
}
