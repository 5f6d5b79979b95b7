package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

/**
 * One HTTP/2 stream of a Connection: how many bytes it may still write, and its reset code once
 * closed.
 */
public final class Stream {
    public final int id;
    public final Connection connection;
    public long writeLimit;
    public ErrorCode errorCode;

    public Stream(int id, Connection connection) {
        this.id = id;
        this.connection = connection;
        this.writeLimit = connection.peerSettings.windowSize();
    }

    /** Resets the stream with code: it leaves the connection and the peer gets RST_STREAM. */
    public void close(ErrorCode code, IOException cause) throws IOException {
        synchronized (this) {
            // Only the first close takes effect, and later calls send no second RST_STREAM.
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            // Wakes threads waiting on this stream.
            notifyAll();
        }
        // This is taken after the stream's lock is released, never while holding it.
        synchronized (connection) {
            connection.streams.remove(id);
        }
        connection.writer.rstStream(id, code);
    }
}
