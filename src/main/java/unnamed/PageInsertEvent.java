package unnamed;

/**
 * A paging event that inserts pages loaded for a load type (PageEvent.Insert).
 */
public final class PageInsertEvent extends PageEvent {
    public final LoadType loadType;

    /**
     * loadType tells whether the pages refresh the list or extend it at one end.
     */
    public PageInsertEvent(LoadType loadType) {
        this.loadType = loadType;
    }
}
