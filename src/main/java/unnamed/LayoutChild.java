package unnamed;

/**
 * A child that a WeightedChild wraps.
 */
public final class LayoutChild {
}
