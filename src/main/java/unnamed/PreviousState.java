package unnamed;

/**
 * The result a Runner held before its current run.
 */
public final class PreviousState {
    public final Object value;

    public PreviousState(Object value) {
        this.value = value;
    }
}
