package unnamed;

/**
 * The storage of a hash set laid out in groups of 8 slots: one control byte per slot in metadata
 * (below 0x80 when the slot is full) and the elements in values.
 */
public final class Table {
    public final Object[] values;
    /**
     * For example, metadata[1] holds the control bytes of slots 8 to 15.
     */
    public final long[] metadata;

    public Table(Object[] values, long[] metadata) {
        this.values = values;
        this.metadata = metadata;
    }
}
