package unnamed;

/**
 * An item sorted by priority, highest first.
 */
public final class SortItem {
    /**
     * Larger values come first in the sort order.
     */
    public final int priority;

    public SortItem(int priority) {
        this.priority = priority;
    }
}
