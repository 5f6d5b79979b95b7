package unnamed;

/**
 * A paging event (PageEvent).
 */
public abstract class gl1 {
}
