package unnamed;

/**
 * A source holding its value.
 */
public final class HeldValue implements ValueOrigin {
    /**
     * Mutable and public, so readers see whatever was last assigned.
     */
    public Object value;

    public HeldValue(Object value) {
        this.value = value;
    }
}
