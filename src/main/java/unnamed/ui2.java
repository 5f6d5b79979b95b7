package unnamed;

/**
 * Gives a value when asked; H0 reads it.
 */
public interface ui2 {
    Object H0();
}
