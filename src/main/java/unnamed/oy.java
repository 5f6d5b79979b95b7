package unnamed;

/**
 * Gives a value when asked; a reads it.
 */
public interface oy {
    Object a();
}
