package unnamed;

/**
 * A waiter that a completion handler resumes with a value.
 */
public interface ResumableTask {
    /**
     * value is what the completion handler hands the waiter.
     */
    void resume(Object value);
}
