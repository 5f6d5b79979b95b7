package unnamed;

/**
 * A packed long value (such as a duration or an offset) boxed as an object.
 */
public final class Elapsed {
    /**
     * The long is kept exactly as given. What it packs is decided by whoever made it.
     */
    public final long packedValue;

    public Elapsed(long packedValue) {
        this.packedValue = packedValue;
    }
}
