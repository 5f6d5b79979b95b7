package unnamed;

import java.net.Socket;
import java.util.ArrayList;

/**
 * A pooled connection: its socket, its route (c), the references to the calls that hold it (p)
 * and the nanoTime since which it is idle (q).
 */
public final class cw1 {
    public final Socket socket;
    public final Route c;
    public final ArrayList p = new ArrayList();
    public long q = System.nanoTime();

    public cw1(Socket socket, n4 address) {
        this.socket = socket;
        this.c = new Route(address);
    }

    /** The route of a connection; a is its address. */
    public static final class Route {
        public final n4 a;

        public Route(n4 address) {
            this.a = address;
        }
    }
}
