package unnamed;

import java.util.ArrayList;

/**
 * A value with the state and the extra object kept beside it: a socket with its shut-down bits, or
 * the application with the indexer that serves it. Listeners added to it are kept in order.
 */
public final class FileManifest {
    public final Object value;
    public final Object state;
    public final Object extra;
    /**
     * Starts empty and is only appended to, so listeners stay in the order they were added;
     * duplicates are kept.
     */
    public final ArrayList listeners = new ArrayList();

    public FileManifest(Object value, Object state, Object extra) {
        this.value = value;
        this.state = state;
        this.extra = extra;
    }

    public static void addListener(FileManifest manifest, Object listener) {
        manifest.listeners.add(listener);
    }
}
