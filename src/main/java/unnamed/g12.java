package unnamed;

/**
 * A lifecycle owner that a task attaches an observer to.
 */
public interface g12 extends g31 {
}
