/*
 * Reads bytes from a socket's input stream into a segment buffer and shuts the input side on
 * close, all under a socket timeout. read writes directly into the sink's tail segment and updates
 * its size. close sets a bit in an atomic state word shared through the connection and closes the
 * socket once both shutdown bits are set. Each blocking call runs between timeout.enter and
 * timeout.exit, and an exit that reports the timeout fired turns the outcome into a timeout
 * exception. sneakyThrow lets checked exceptions escape methods that do not declare them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Segment;
import okio.SegmentPool;
import okio.Timeout;

public final class SocketSource implements Source {
    /**
     * The connection's value holds the socket, and its state holds an AtomicInteger of shutdown
     * bits, where bit 2 marks the input side.
     */
    public final FileManifest connection;
    public final InputStream input;
    public final SocketTimeout timeout;

    public SocketSource(FileManifest connection) throws IOException {
        this.connection = connection;
        Socket socket = (Socket) connection.value;
        this.input = socket.getInputStream();
        this.timeout = new SocketTimeout(socket);
    }

    @Override // unnamed.Source
    public final Timeout getTimeout() {
        return timeout;
    }

    @Override // unnamed.Source
    public final void close() {
        try {
            timeout.enter();
            alreadyShut: {
                nothingToDo: {
                    try {
                        try {
                            AtomicInteger state = (AtomicInteger) connection.state;
                            Socket socket = (Socket) connection.value;
                            state.getClass();
                            // mark the input side as shut; once both sides are shut the socket is closed
                            while (true) {
                                int current = state.get();
                                int next;
                                // If bit 2 is already set, next is 0 and the method returns
                                // without touching the socket. Otherwise bit 2 is added by
                                // compare-and-set, which is retried whenever another thread
                                // changed the state in between.
                                if ((current & 2) != 0) {
                                    next = 0;
                                } else {
                                    next = current | 2;
                                    if (!state.compareAndSet(current, next)) {
                                        continue;
                                    }
                                }
                                if (next != 0) {
                                    // A next of 3 means bit 1 was already set, so the whole socket
                                    // is closed. Any other nonzero value only shuts the input, and
                                    // falls back to closing the stream where shutdownInput is
                                    // unsupported. Example: state 1 becomes 3 and closes the
                                    // socket, while state 0 becomes 2 and shuts only the input.
                                    if (next != 3) {
                                        // An already closed socket, or input that is already shut,
                                        // needs no call; that path leaves through nothingToDo
                                        // without the timeout check.
                                        if (!socket.isClosed() && !socket.isInputShutdown()) {
                                            try {
                                                socket.shutdownInput();
                                                break;
                                            } catch (UnsupportedOperationException e) {
                                                input.close();
                                                break;
                                            }
                                        }
                                        break nothingToDo;
                                    }
                                    socket.close();
                                    break;
                                }
                                break alreadyShut;
                            }
                        } catch (IOException e) {
                            // An IOException becomes a timeout exception when exit reports that
                            // the timeout fired; otherwise it is rethrown unchanged.
                            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    // Even after a successful shutdown, a timeout that fired during it is reported
                    // as an error.
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                timeout.exit();
                return;
            }
            timeout.exit();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.Source
    public final long read(long byteCount, SegmentBuffer sink) {
        try {
            sink.getClass();
            // Throws at once if the deadline has already passed, before any segment is claimed.
            timeout.throwIfReached();
            Segment tail = sink.writableSegment(1);
            // The read is capped by byteCount and by the free space in the tail segment.
            long toRead = Math.min(byteCount, Segment.SIZE - tail.limit);
            int read;
            try {
                // The int cast is exact because toRead never exceeds Segment.SIZE.
                int count = (int) toRead;
                timeout.enter();
                try {
                    try {
                        read = input.read(tail.data, tail.limit, count);
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
            } catch (AssertionError e) {
                // Only the getsockname AssertionError that Util recognizes is turned into an
                // IOException; any other assertion is rethrown.
                if (Util.isAndroidGetsocknameError(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
            if (read == -1) {
                // At end of stream, a tail segment that holds no bytes is unlinked and returned to
                // the pool, so the sink keeps no empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1L;
            }
            // limit and size advance together so the sink's byte count matches the bytes held in
            // its segments.
            tail.limit += read;
            long readCount = read;
            sink.size = sink.size + readCount;
            return readCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "source(" + connection.value + ")";
    }

    // rethrows checked exceptions from methods that do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
