package unnamed;

import java.util.LinkedHashMap;

/**
 * Index entries by key, oldest first.
 */
public final class EntryMap extends LinkedHashMap<String, Object> {
}
