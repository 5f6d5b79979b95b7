package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * Map lookups, key first.
 */
public final class Maps {
    private Maps() {
    }

    /** The value under key; a missing key throws NoSuchElementException. */
    public static Object getValue(Object key, Map map) {
        // A key mapped to null gives null; only an absent key throws.
        return MapsKt.getValue(map, key);
    }
}
