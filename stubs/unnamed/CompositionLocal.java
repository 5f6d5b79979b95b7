// Stand-in for a Compose composition local: key is its key.
package unnamed;

public final class CompositionLocal {
    public static final Object key = new Object();

    private CompositionLocal() {
    }
}
