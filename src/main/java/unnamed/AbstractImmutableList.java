/*
 * Persistent-style list base whose update methods (filter, setAt, plus, removeAt, insertAt) return
 * a list instead of changing this one. The query methods are built from indexOf and
 * listIterator(int): contains tests indexOf against -1, containsAll loops over contains, and both
 * iterator forms start a list iterator at index 0. Concatenation goes through the builder that
 * each subclass supplies via newBuilder.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public abstract class AbstractImmutableList extends BaseList {
    /**
     * Copies every element of the collection into a builder from newBuilder, then returns what the
     * builder builds; the copying rules belong to the subclass builder.
     */
    public AbstractImmutableList concatAll(Collection collection) {
        ListBuilder builder = newBuilder();
        builder.addAll(collection);
        return builder.build();
    }

    public abstract AbstractImmutableList filter(Function1 predicate);

    public abstract ListBuilder newBuilder();

    public abstract AbstractImmutableList setAt(int index, Object element);

    public abstract AbstractImmutableList plus(Object element);

    public abstract AbstractImmutableList removeAt(int index);

    public abstract AbstractImmutableList insertAt(int index, Object element);

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty collection is contained trivially, so true is returned without looping.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return true;
        }
        // Returns false at the first element that contains rejects, so each check is an indexOf
        // scan and the worst case is one scan per element.
        for (Object element : iterable) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The sublist keeps a reference to this list along with the two bounds it was given.
        return new SubList(this, fromIndex, toIndex);
    }

    public AbstractImmutableList() {
        super(0);
    }
}
