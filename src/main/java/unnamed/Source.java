package unnamed;

import java.io.Closeable;

import okio.Timeout;

/**
 * Supplies bytes to a buffer; the byte count comes before the buffer, as in Sink.
 */
public interface Source extends Closeable {
    /**
     * The argument order is reversed from okio's Source.read(sink, byteCount).
     */
    long read(long byteCount, SegmentBuffer sink);

    @Override
    void close();

    Timeout getTimeout();
}
