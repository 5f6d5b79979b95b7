package unnamed;

/**
 * Owner that handles a back press its callback hands back to it.
 */
public interface TaskQueue {
    /**
     * Called with the task that a back-press callback hands back.
     */
    void dispatch(DispatchTask task);
}
