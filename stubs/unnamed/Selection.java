// Stand-in for Compose foundation's Selection: where its start and end handles are, as packed offsets.
package unnamed;

public final class Selection {
    public final long start;
    public final long end;

    public Selection(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
