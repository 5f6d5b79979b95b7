package unnamed;

/**
 * A child with a float weight.
 */
public final class WeightedChild {
    public final LayoutChild child;
    /**
     * Kept as given; nothing here checks that it is positive or finite.
     */
    public final float weight;

    public WeightedChild(LayoutChild child, float weight) {
        this.child = child;
        this.weight = weight;
    }
}
