package unnamed;

/**
 * A TLS socket adapter of the platform.
 */
public interface Converter {
    /** Whether this device can use the adapter. */
    boolean isAvailable();
}
