package unnamed;

/**
 * A callable that a reference stands for.
 */
public interface KCallable {
}
