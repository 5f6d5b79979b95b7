package unnamed;

/**
 * Holds the action j that a task runs.
 */
public final class oa1 {
    public al0 j;

    public oa1(al0 j) {
        this.j = j;
    }
}
