package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

/**
 * Times out blocking calls on a socket: when the deadline passes the watchdog closes the socket,
 * which ends the blocked call.
 */
public final class SocketTimeout extends AsyncTimeout {
    private final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeout = new SocketTimeoutException("timeout");
        // A null cause leaves the timeout exception without one.
        if (cause != null) {
            timeout.initCause(cause);
        }
        return timeout;
    }

    @Override
    protected void timedOut() {
        // Close failures are only logged, since timedOut runs on okio's watchdog thread, where no
        // caller would catch them.
        try {
            socket.close();
        } catch (IOException | AssertionError e) {
            ErrorLog.report(e);
        }
    }
}
