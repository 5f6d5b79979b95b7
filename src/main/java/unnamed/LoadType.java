package unnamed;

/**
 * Why pages were loaded (paging's LoadType).
 */
public enum LoadType {
    /**
     * REFRESH replaces the list; PREPEND and APPEND add pages before and after it.
     */
    REFRESH,
    PREPEND,
    APPEND
}
