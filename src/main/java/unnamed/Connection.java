package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Writer;
import okio.BufferedSink;

/**
 * An HTTP/2 connection: the peer's settings, the open streams, the frame writer and the queue its
 * listener is called on.
 */
public final class Connection {
    public final String name;
    public final Writer writer;
    public final Listener listener;
    public final TaskQueue taskQueue;
    public final Map<Integer, Stream> streams = new LinkedHashMap<>();
    public Settings peerSettings = new Settings();

    public Connection(String name, BufferedSink sink, Listener listener, TaskRunner runner) {
        this.name = name;
        this.writer = new Writer(sink);
        this.listener = listener;
        this.taskQueue = runner.newQueue();
    }

    /** Shuts the connection down: the peer gets GOAWAY, every stream is reset, the writer closes. */
    public void fail(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        ArrayList<Stream> open;
        // Copies under the lock so the loop below works on a snapshot, and no lock is held while
        // frames are written.
        synchronized (this) {
            open = new ArrayList<>(streams.values());
        }
        try {
            // Last good stream id 0. The empty array is GOAWAY's debug data.
            writer.frames.goAway(0, connectionCode, new byte[0]);
        } catch (IOException ignored) {
            // The peer may already be gone; the streams are still reset below.
        }
        for (Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
                // Resetting a stream on a failed connection may fail too.
            }
        }
        // Closed only after the stream resets, which still write through it.
        try {
            writer.frames.close();
        } catch (IOException ignored) {
            // Closing is best effort once the connection has failed.
        }
        // Shut down last, after every frame has been attempted.
        taskQueue.shutdown();
    }

    /** Told about new streams and about the peer's settings once they are applied. */
    public abstract static class Listener {
        public abstract void onStream(Stream stream) throws IOException;

        public void onSettings(Connection connection, Settings settings) {
        }
    }

    /** Writes the connection's frames with OkHttp's HTTP/2 frame writer. */
    public static final class Writer {
        final Http2Writer frames;

        Writer(BufferedSink sink) {
            // false makes this the server side of the connection.
            frames = new Http2Writer(sink, false);
        }

        /** Adopts the peer's settings and acknowledges them. */
        public void applySettings(Settings settings) throws IOException {
            // Applies the settings to the writer first, then sends the ACK.
            frames.applyAndAckSettings(settings.toFrameSettings());
        }

        public void ping(boolean ack, int payload1, int payload2) throws IOException {
            // ack true answers a peer's ping with its payload. false sends a new ping.
            frames.ping(ack, payload1, payload2);
        }

        public void rstStream(int streamId, ErrorCode code) throws IOException {
            frames.rstStream(streamId, code);
        }
    }
}
