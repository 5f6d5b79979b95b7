package unnamed;

/**
 * A paging event (paging's PageEvent).
 */
public abstract class PageEvent {
}
