package unnamed;

import java.io.IOException;
import kotlin.Unit;
import okhttp3.internal.http2.ErrorCode;

/**
 * Handles the connection-level frames the peer sends: settings are applied and acknowledged on
 * the connection's queue, and pings are answered.
 */
public final class Frame {
    public final Connection connection;

    public Frame(Connection connection) {
        this.connection = connection;
    }

    public void settings(Settings settings) {
        // Queued on the connection's task queue, off the thread that read the frame.
        TaskUtilsDispatch.execute(connection.taskQueue, connection.name + " applyAndAckSettings",
                new TaskDispatcher(17, this, settings));
    }

    /** A ping that is not itself an answer is answered with the same payload. */
    public void ping(boolean ack, int payload1, int payload2) {
        // An ack answers a ping we sent, so it needs no reply.
        if (ack) {
            return;
        }
        TaskUtilsDispatch.execute(connection.taskQueue, connection.name + " ping", () -> {
            try {
                connection.writer.ping(true, payload1, payload2);
            } catch (IOException e) {
                // A failed reply fails the whole connection.
                connection.fail(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
            }
            return Unit.INSTANCE;
        });
    }
}
