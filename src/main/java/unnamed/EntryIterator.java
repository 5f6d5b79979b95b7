package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the entries of a StateMap as they were when it started, giving each as a
 * CheckedMapEntry that writes through to the map; a change to the map's keys since then is
 * reported as a ConcurrentModificationException.
 */
public final class EntryIterator implements Iterator {
    public final StateMap map;
    public final int modCount;
    public Map.Entry entry;
    private final Iterator entries;

    public EntryIterator(StateMap map) {
        this.map = map;
        this.modCount = map.state().modCount;
        // Copied up front, so later map changes never reach this iteration; the modCount check in
        // next reports them instead.
        this.entries = new ArrayList(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        // Checked before every step, the first included; hasNext never throws.
        if (map.state().modCount != modCount) {
            throw new ConcurrentModificationException();
        }
        entry = (Map.Entry) entries.next();
        return new CheckedMapEntry(this);
    }
}
