package unnamed;

import java.util.List;

/**
 * The loaded items of a paged list between its leading and trailing placeholders.
 */
public final class PageStore {
    public final int placeholdersBefore;
    public final int placeholdersAfter;
    public final int storageCount;
    private final List<Object> items;

    public PageStore(int placeholdersBefore, List<Object> items, int placeholdersAfter) {
        this.placeholdersBefore = placeholdersBefore;
        this.items = items;
        // Fixed at construction from the list's size at that time.
        this.storageCount = items.size();
        this.placeholdersAfter = placeholdersAfter;
    }

    public int size() {
        // For example, 2 placeholders before, 5 loaded items and 3 after give a size of 10.
        return placeholdersBefore + storageCount + placeholdersAfter;
    }

    /**
     * index counts loaded items only, not placeholders.
     */
    public Object getFromStorage(int index) {
        return items.get(index);
    }

    /** The hint for an access at index: its position relative to the loaded items. */
    public Object hintFor(int index) {
        // For example, with 2 leading placeholders, index 5 gives 3; an index among those
        // placeholders gives a negative value.
        return index - placeholdersBefore;
    }
}
