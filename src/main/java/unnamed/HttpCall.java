package unnamed;

/**
 * A call whose resources a completion handler releases.
 */
public interface HttpCall {
    /**
     * Called when the call completes; its resources stay held until then.
     */
    void release();
}
