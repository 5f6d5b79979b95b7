/*
 * Checks the entries EntryIterator hands out over a StateMap: setValue writes through to the map
 * and returns the old value, and changing the map after iteration starts makes both setValue and
 * next throw ConcurrentModificationException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ConcurrentModificationException;
import java.util.Map;

import org.junit.Test;

public class CheckedMapEntryTest {
    private static StateMap mapOf(String key, String value) {
        StateMap map = new StateMap();
        map.put(key, value);
        return map;
    }

    @Test
    public void setValueWritesThroughToTheMap() {
        StateMap map = mapOf("a", "1");
        // The map holds one entry, so the first entry is a.
        Map.Entry entry = (Map.Entry) new EntryIterator(map).next();
        assertEquals("1", entry.setValue("2"));
        assertEquals("2", map.get("a"));
        assertEquals("2", entry.getValue());
        // Replacing a value leaves the keys as they were, so the entry stays writable.
        assertEquals("2", entry.setValue("3"));
        assertEquals("3", map.get("a"));
    }

    @Test
    public void aMapChangedUnderItsIteratorIsReported() {
        StateMap map = mapOf("a", "1");
        map.put("b", "2");
        EntryIterator iterator = new EntryIterator(map);
        Map.Entry entry = (Map.Entry) iterator.next();
        // Removes whichever key the entry does not hold, so the map changes without touching the
        // entry's own key, whatever the iteration order.
        map.remove(entry.getKey().equals("a") ? "b" : "a");
        try {
            entry.setValue("x");
            fail("setValue after a change to the map");
        } catch (ConcurrentModificationException expected) {
        }
        // Neither the map nor the entry took the value.
        assertEquals(entry.getValue(), map.get(entry.getKey()));
        try {
            iterator.next();
            fail("next after a change to the map");
        } catch (ConcurrentModificationException expected) {
        }
    }
}
