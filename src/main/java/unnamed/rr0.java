package unnamed;

/**
 * A state that is either pr0, nr0 or another kind.
 */
public interface rr0 {
}
