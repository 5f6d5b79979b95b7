package unnamed;

/**
 * A source holding its value in c.
 */
public final class cl implements bl {
    public Object c;

    public cl(Object c) {
        this.c = c;
    }
}
