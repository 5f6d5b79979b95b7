package unnamed;

/**
 * The HTTP client's platform: what a device offers the client's TLS sockets.
 */
public class BaseViewModel {
}
