/*
 * Snapshots the key and value of an EntryIterator's current entry and lets callers replace the
 * value through the backing map. A replacement is allowed only while the map's modification count
 * still matches the count the iterator recorded.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Validates concurrent modification before mutations from map entries.
 */
public final class CheckedMapEntry implements Map.Entry, ItemEntry {

    public final EntryIterator source;

    public final Object key;

    public Object value;

    public CheckedMapEntry(EntryIterator iterator) {
        this.source = iterator;
        // Calling getClass on a null entry throws NullPointerException before any key is read.
        iterator.entry.getClass();
        key = iterator.entry.getKey();
        iterator.entry.getClass();
        value = iterator.entry.getValue();
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        var iterator = source;
        var map = iterator.map;
        // A differing count means the map changed outside this iterator, so the write is refused.
        if (map.state().modCount == iterator.modCount) {
            var result = value;
            map.put(key, newValue);
            // The cached value is updated after the put so getValue shows the write, while the old
            // value is returned.
            value = newValue;
            return result;
        }

        throw new ConcurrentModificationException();
    }
}
