package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Writer;

/**
 * OkHttp's Http2Connection under its short names: B is its frame writer and b closes it with
 * error codes.
 */
public final class xp0 {
    public final Http2Connection connection;
    public final Writer B;

    public xp0(Http2Connection connection) {
        this.connection = connection;
        this.B = new Writer(connection.getWriter());
    }

    /** Closes the connection with the code for it and for its streams, after cause. */
    public void b(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        connection.close$okhttp(connectionCode, streamCode, cause);
    }

    /** Http2Writer under its short name: h writes a ping. */
    public static final class Writer {
        private final Http2Writer writer;

        Writer(Http2Writer writer) {
            this.writer = writer;
        }

        public void h(int payload1, int payload2, boolean ack) throws IOException {
            writer.ping(ack, payload1, payload2);
        }
    }
}
