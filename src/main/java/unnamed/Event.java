package unnamed;

/**
 * Something the user did that a screen or node reacts to.
 */
public interface Event {
}
