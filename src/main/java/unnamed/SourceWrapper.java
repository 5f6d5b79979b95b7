package unnamed;

/**
 * Made for a WrappedSource.
 */
public final class SourceWrapper {
    /**
     * Final and set once, so a wrapper always refers to the same source.
     */
    public final WrappedSource source;

    public SourceWrapper(WrappedSource source) {
        this.source = source;
    }
}
