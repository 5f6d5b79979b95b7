package unnamed;

/**
 * Zero-argument callback; call is its Producer.produce.
 */
public interface Callback extends Producer {
    Object call();

    @Override
    default Object produce() {
        // This lets any Callback serve where a Producer is needed.
        return call();
    }
}
