package unnamed;

/**
 * Holds the action that a task runs.
 */
public final class ActionHolder {
    public al0 action;

    public ActionHolder(al0 action) {
        this.action = action;
    }
}
