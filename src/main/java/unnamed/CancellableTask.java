package unnamed;

/**
 * Work that a cancellation handler cancels.
 */
public interface CancellableTask {
    void cancel();
}
