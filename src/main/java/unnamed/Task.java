package unnamed;

/**
 * Running work that can be cancelled.
 */
public interface Task {
    /**
     * Requests that the running work stop.
     */
    void cancel();
}
