/*
 * Exercises the methods AbstractImmutableList implements itself (concatAll, contains, containsAll
 * and subList) on a minimal subclass backed by a fixed array. The subclass answers get and size
 * from that array and makes changes by copying itself into an ArrayList-based builder, whose build
 * wraps the new contents in a fresh subclass instance. Among the subclass's own changing methods
 * only filter works; setAt, plus, removeAt and insertAt throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class AbstractImmutableListTest {
    /** An immutable list over an array, changed through an ArrayList builder. */
    private static final class ArrayImmutableList extends AbstractImmutableList {
        /**
         * Held as given; when it comes from build it is the fresh array returned by toArray.
         */
        private final Object[] items;

        ArrayImmutableList(Object... items) {
            this.items = items;
        }

        @Override
        public Object get(int index) {
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public ListBuilder newBuilder() {
            // ArrayList's copy constructor copies the elements, so edits to the builder never
            // reach items.
            return new Builder(this);
        }

        @Override
        public AbstractImmutableList filter(Function1 predicate) {
            ListBuilder builder = newBuilder();
            // removeIf drops the elements the predicate accepts, so this filter removes matches:
            // filtering on "b" turns [a, b, c] into [a, c].
            builder.removeIf(element -> (Boolean) predicate.invoke(element));
            return builder.build();
        }

        @Override
        public AbstractImmutableList setAt(int index, Object element) {
            throw new UnsupportedOperationException();
        }

        @Override
        public AbstractImmutableList plus(Object element) {
            throw new UnsupportedOperationException();
        }

        @Override
        public AbstractImmutableList removeAt(int index) {
            throw new UnsupportedOperationException();
        }

        @Override
        public AbstractImmutableList insertAt(int index, Object element) {
            throw new UnsupportedOperationException();
        }
    }

    private static final class Builder extends ArrayList implements ListBuilder {
        Builder(Collection elements) {
            super(elements);
        }

        @Override
        public AbstractImmutableList build() {
            // toArray copies the builder's current contents, so later changes to the builder do
            // not reach the built list.
            return new ArrayImmutableList(toArray());
        }
    }

    private final AbstractImmutableList original = new ArrayImmutableList("a", "b", "c");

    @Test
    public void concatAllAndFilterGiveNewListsAndLeaveTheOriginal() {
        // The given elements go after the original three.
        AbstractImmutableList longer = original.concatAll(Arrays.asList("d", "e"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), longer);
        AbstractImmutableList shorter = original.filter(element -> "b".equals(element));
        assertEquals(Arrays.asList("a", "c"), shorter);
        // A changed result is a new list, and the original still reads [a, b, c] afterwards.
        assertNotSame(original, longer);
        assertEquals(Arrays.asList("a", "b", "c"), original);
    }

    @Test
    public void containsAndContainsAllSearchTheElements() {
        assertTrue(original.contains("c"));
        assertFalse(original.contains("z"));
        // An empty collection is contained in any list, so containsAll of nothing is true.
        assertTrue(original.containsAll(Collections.emptyList()));
        assertTrue(original.containsAll(Arrays.asList("c", "a")));
        // One missing element, z, is enough to make containsAll false.
        assertFalse(original.containsAll(Arrays.asList("a", "z")));
    }

    @Test
    public void subListIsAViewOfTheRangeWithinBounds() {
        // subList(1, 3) covers indexes 1 and 2, so the view holds b and c and has size 2.
        List sub = original.subList(1, 3);
        assertEquals(Arrays.asList("b", "c"), sub);
        try {
            // Index 2 is past the view's size of 2.
            sub.get(2);
            fail("index past the sub list");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // toIndex 4 exceeds the size 3, so the range is rejected as soon as the view is asked
            // for, not on first access.
            original.subList(2, 4);
            fail("toIndex past the list");
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
