package unnamed;

/**
 * Gives a value when asked; d reads it.
 */
public interface s21 {
    Object d();
}
