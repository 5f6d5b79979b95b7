package unnamed;

/**
 * Why pages were loaded (paging's LoadType).
 */
public enum z41 {
    REFRESH,
    PREPEND,
    APPEND
}
