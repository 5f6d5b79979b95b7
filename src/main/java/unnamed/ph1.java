package unnamed;

/**
 * Made for a source rh1.
 */
public final class ph1 {
    public final rh1 source;

    public ph1(rh1 source) {
        this.source = source;
    }
}
