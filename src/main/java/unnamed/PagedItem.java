package unnamed;

/**
 * Row model of a paged list: what its row shows.
 */
public interface PagedItem {
    /**
     * The text the row shows for this item.
     */
    String getTitle();
}
