package unnamed;

/**
 * A paging flow that keeps its page events (paging's CachedPageEventFlow): source.history holds
 * its event history, whose replay cache ends with the latest event.
 */
public final class CachedPageEventFlow {
    /**
     * Set once, while the history inside the source may change.
     */
    public final Source source;

    public CachedPageEventFlow(Source source) {
        this.source = source;
    }

    /** The flow's event source. */
    public static final class Source {
        public Object history;
    }
}
