package unnamed;

/**
 * A span of a line from start (inclusive) to end (exclusive).
 */
public final class LineSpan {
    public final int start;
    public final int end;

    /**
     * The length is end minus start; start equal to end is an empty span.
     */
    public LineSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
