package unnamed;

/**
 * A query whose shared flow l a task signals.
 */
public final class b21 {
    public v92 l;

    public b21(v92 l) {
        this.l = l;
    }
}
