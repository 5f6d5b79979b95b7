package unnamed;

/**
 * A query whose shared flow of signals a task signals.
 */
public final class SignalledQuery {
    /**
     * Not final, so the flow that gets signalled can be replaced later.
     */
    public MutableSharedSuspendFlow signals;

    public SignalledQuery(MutableSharedSuspendFlow signals) {
        this.signals = signals;
    }
}
