package unnamed;

/**
 * Three-argument suspend lambda: the fourth argument is its continuation.
 */
public interface SuspendFunction4 extends QuadFunction {
}
