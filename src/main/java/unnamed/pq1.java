package unnamed;

/**
 * Base of the named failure constants: each has a name and an id.
 */
public abstract class pq1 {
    public final String name;
    public final int id;

    protected pq1(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
