package unnamed;

/**
 * An event history; events is its shared flow of events.
 */
public final class EventHistory {
    /**
     * Typed as Object, so callers cast it to the shared flow they expect.
     */
    public Object events;
}
