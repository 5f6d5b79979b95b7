/*
 * Presents a window of another list without copying it. The constructor checks the bounds once and
 * stores the start offset and length, and get shifts each index by that offset into source.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A view of the elements of source from fromIndex (inclusive) to toIndex (exclusive).
 */
public final class SubList extends AbstractList {
    private final List source;
    private final int fromIndex;
    private final int size;

    public SubList(List source, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > source.size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + source.size());
        }
        this.source = source;
        this.fromIndex = fromIndex;
        // The length is fixed here. For example, from 2 and to 5 give a size of 3, so get(2) reads
        // source.get(4); equal indices give an empty view.
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return source.get(fromIndex + index);
    }

    @Override
    public int size() {
        return size;
    }
}
