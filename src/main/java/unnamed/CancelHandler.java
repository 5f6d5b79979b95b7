package unnamed;

/**
 * Runs when the continuation it is installed on is cancelled; clear detaches it first.
 */
public abstract class CancelHandler {
    public abstract void handleCancel(Throwable cause);

    public abstract void clear();
}
