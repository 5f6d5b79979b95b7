package unnamed;

/**
 * Holds the action that a task runs.
 */
public final class ActionHolder {
    /**
     * This is not final, so the action may be replaced after construction.
     */
    public Producer action;

    public ActionHolder(Producer action) {
        this.action = action;
    }
}
