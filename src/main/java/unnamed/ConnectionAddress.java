package unnamed;

import java.net.InetSocketAddress;

/**
 * The address a pooled connection reaches.
 */
public final class ConnectionAddress extends InetSocketAddress {
    public ConnectionAddress(String host, int port) {
        // Resolves host at once, as InetSocketAddress does. A port outside 0 to 65535 throws.
        super(host, port);
    }
}
