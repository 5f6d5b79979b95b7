package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The files that open data stores use (DataStore's active files): c holds their absolute paths and
 * is changed only while holding d.
 */
public final class vf0 {
    public static final Object d = new Object();
    public static final Set<String> c = new LinkedHashSet<>();

    private vf0() {
    }
}
