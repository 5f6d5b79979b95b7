package unnamed;

/**
 * The start and end of a selected range.
 */
public final class RangeValues {
    private final int start;
    private final int end;

    /**
     * The values are stored as given, with no check that start is at most end.
     */
    public RangeValues(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
