package unnamed;

import java.util.List;

/**
 * The items of a paged list as last presented, null where a placeholder stands.
 */
public final class ItemSnapshot {
    public final int placeholdersBefore;
    public final List<Object> items;
    public final int placeholdersAfter;

    public ItemSnapshot(int placeholdersBefore, List<Object> items, int placeholdersAfter) {
        this.placeholdersBefore = placeholdersBefore;
        this.items = items;
        this.placeholdersAfter = placeholdersAfter;
    }

    public Object get(int index) {
        int i = index - placeholdersBefore;
        // Placeholders and indexes outside the items give null; with 2 placeholders before, index
        // 2 gives items[0].
        return i >= 0 && i < items.size() ? items.get(i) : null;
    }
}
