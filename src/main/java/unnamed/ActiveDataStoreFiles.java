package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The files that open data stores use (DataStore's active files): paths holds their absolute paths
 * and is changed only while holding lock.
 */
public final class ActiveDataStoreFiles {
    public static final Object lock = new Object();
    /**
     * Insertion-ordered and not synchronized itself: read or change it only inside synchronized
     * (lock).
     */
    public static final Set<String> paths = new LinkedHashSet<>();

    private ActiveDataStoreFiles() {
    }
}
