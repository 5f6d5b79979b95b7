package unnamed;

/**
 * One of the rr0 kinds a task tells apart.
 */
public final class pr0 implements rr0 {
}
