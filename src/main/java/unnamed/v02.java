package unnamed;

/**
 * A saved-state entry: h writes its state into a bundle, if it has a writer.
 */
public final class v02 {
    public qy1 h;

    public v02(qy1 h) {
        this.h = h;
    }
}
