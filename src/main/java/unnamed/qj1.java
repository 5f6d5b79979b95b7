package unnamed;

/**
 * A child that a tl2 wraps.
 */
public final class qj1 {
}
