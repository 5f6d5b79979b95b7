package unnamed;

import java.net.InetSocketAddress;

/**
 * The address a pooled connection reaches.
 */
public final class n4 extends InetSocketAddress {
    public n4(String host, int port) {
        super(host, port);
    }
}
