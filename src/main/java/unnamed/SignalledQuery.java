package unnamed;

/**
 * A query whose shared flow of signals a task signals.
 */
public final class SignalledQuery {
    public v92 signals;

    public SignalledQuery(v92 signals) {
        this.signals = signals;
    }
}
