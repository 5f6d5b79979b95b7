package unnamed;

/**
 * Holds the action j that a task runs.
 */
public final class oa1 {
    public Producer j;

    public oa1(Producer j) {
        this.j = j;
    }
}
