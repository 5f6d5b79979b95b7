package unnamed;

/**
 * Where a schema writes a message; also the cache whose entries the indexing callbacks fill,
 * locked on itself while they do.
 */
public class DataSink {
    public final Object entries;

    /**
     * entries is kept as given, not copied.
     */
    public DataSink(Object entries) {
        this.entries = entries;
    }
}
