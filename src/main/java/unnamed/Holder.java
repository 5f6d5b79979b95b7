package unnamed;

/**
 * Holds the latest callback, updated after each composition.
 */
public final class Holder {
    /**
     * Read it at call time, not once up front, so the newest callback runs.
     */
    public Callback callback;
}
