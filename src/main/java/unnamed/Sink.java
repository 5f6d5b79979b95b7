/*
 * Byte sink whose close and flush are redeclared without checked exceptions; write takes the byte
 * count before the source buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout getTimeout();

    void write(long byteCount, SegmentBuffer source);
}
