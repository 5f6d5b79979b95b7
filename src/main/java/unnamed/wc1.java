package unnamed;

/**
 * A paging flow that keeps its page events (paging's CachedPageEventFlow): b.f holds its event
 * history, whose replay cache ends with the latest event.
 */
public final class wc1 {
    public final Source b;

    public wc1(Source b) {
        this.b = b;
    }

    /** The flow's event source. */
    public static final class Source {
        public Object f;
    }
}
