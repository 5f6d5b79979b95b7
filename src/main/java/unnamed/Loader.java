package unnamed;

/**
 * The listener to attach to a manifest, and the group that keeps listeners made for a provided
 * manifest.
 */
public final class Loader {
    public final Object listener;
    /**
     * Keeps listeners made for a provided manifest so they can be detached.
     */
    public final ListenerGroup group;

    public Loader(Object listener, ListenerGroup group) {
        this.listener = listener;
        this.group = group;
    }
}
