package unnamed;

/**
 * Holds the back action a back-press callback runs.
 */
public final class TaskHolder {
    /**
     * Not final, so the back action can be replaced after construction.
     */
    public Producer producer;

    public TaskHolder(Producer producer) {
        this.producer = producer;
    }
}
