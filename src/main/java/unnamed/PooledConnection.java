package unnamed;

import java.net.Socket;
import java.util.ArrayList;

/**
 * A pooled connection: its socket, its route, the references to the calls that hold it (calls)
 * and the nanoTime since which it is idle (idleAtNanos).
 */
public final class PooledConnection {
    public final Socket socket;
    public final Route route;
    /**
     * Empty means no call holds the connection.
     */
    public final ArrayList calls = new ArrayList();
    /**
     * Starts at construction, so a new connection counts as idle from the moment it is made.
     */
    public long idleAtNanos = System.nanoTime();

    public PooledConnection(Socket socket, ConnectionAddress address) {
        this.socket = socket;
        this.route = new Route(address);
    }

    /** The route of a connection to its address. */
    public static final class Route {
        public final ConnectionAddress address;

        public Route(ConnectionAddress address) {
            this.address = address;
        }
    }
}
