package unnamed;

/**
 * A child with a float weight.
 */
public final class tl2 {
    public final qj1 child;
    public final float weight;

    public tl2(qj1 child, float weight) {
        this.child = child;
        this.weight = weight;
    }
}
