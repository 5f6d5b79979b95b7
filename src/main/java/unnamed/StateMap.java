package unnamed;

import java.util.HashMap;

/**
 * A hash map that counts the changes to its set of keys in modCount; state gives the map with
 * that count, as its entry iterators read it.
 */
public final class StateMap extends HashMap {
    public int modCount;

    public StateMap state() {
        return this;
    }

    @Override
    public Object put(Object key, Object value) {
        // Only adding a new key counts, while overwriting an existing key's value does not.
        if (!containsKey(key)) {
            modCount++;
        }
        return super.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        // Removing an absent key changes nothing.
        if (containsKey(key)) {
            modCount++;
        }
        return super.remove(key);
    }
}
