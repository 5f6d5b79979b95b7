package unnamed;

import java.util.AbstractList;

/**
 * A read-only list base; the constructor sets the starting modification count.
 */
public abstract class BaseList extends AbstractList {
    protected BaseList(int modCount) {
        // modCount is AbstractList's counter, which its iterators check to notice changes made
        // during iteration.
        this.modCount = modCount;
    }
}
