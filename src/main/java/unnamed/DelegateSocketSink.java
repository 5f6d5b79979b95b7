package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Segment;
import okio.SegmentPool;
import okio.Timeout;

/**
 * The sink side of a kind-3 Delegate's socket: writes buffer segments to the socket's output
 * stream, each blocking call within the socket timeout. Closing marks the output side shut
 * (state bit 1) and shuts it, or closes the socket once the input side (bit 2) is shut too.
 */
public final class DelegateSocketSink implements Sink {
    private final Delegate owner;
    private final Socket socket;
    private final OutputStream output;
    private final SocketTimeout timeout;

    public DelegateSocketSink(Delegate owner) throws IOException {
        this.owner = owner;
        this.socket = (Socket) owner.source;
        this.output = socket.getOutputStream();
        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public Timeout getTimeout() {
        return timeout;
    }

    @Override
    public void write(long byteCount, SegmentBuffer source) {
        try {
            long remaining = byteCount;
            while (remaining > 0) {
                // Checked before each segment, so a deadline passed between writes stops the loop
                // before more bytes go out.
                timeout.throwIfReached();
                Segment head = source.head;
                int count = (int) Math.min(remaining, head.limit - head.pos);
                timeout.enter();
                try {
                    output.write(head.data, head.pos, count);
                } catch (IOException e) {
                    // exit() tells whether the timeout fired while the write was blocked; if so
                    // the IOException is turned into the timeout's exception.
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                } catch (RuntimeException | Error e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
                // The buffer moves on only after a write succeeded, so bytes of a failed write are
                // still in source.
                head.pos += count;
                remaining -= count;
                source.size -= count;
                // A drained head segment goes back to the pool.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void flush() {
        try {
            output.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        AtomicInteger state = (AtomicInteger) owner.state;
        try {
            while (true) {
                int current = state.get();
                // Bit 1 already set: the output side was closed before, so closing again does
                // nothing.
                if ((current & 1) != 0) {
                    return;
                }
                // A change to the input bit in between makes the set fail, and the loop reads the
                // state again.
                if (state.compareAndSet(current, current | 1)) {
                    // 3 means the input side is shut as well, so the whole socket closes;
                    // otherwise buffered bytes are flushed and only the output is shut.
                    if ((current | 1) == 3) {
                        socket.close();
                    } else if (!socket.isClosed() && !socket.isOutputShutdown()) {
                        output.flush();
                        socket.shutdownOutput();
                    }
                    return;
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String toString() {
        return "sink(" + socket + ")";
    }

    // rethrows checked exceptions from methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
