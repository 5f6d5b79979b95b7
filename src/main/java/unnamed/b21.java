package unnamed;

/**
 * A query whose shared flow l a task signals.
 */
public final class b21 {
    public MutableSharedSuspendFlow l;

    public b21(MutableSharedSuspendFlow l) {
        this.l = l;
    }
}
