package unnamed;

/**
 * A descriptor of serialized elements; d is the element count.
 */
public interface s72 {
    int d();
}
