package unnamed;

/**
 * Zero-argument supplier; callers here cast the result to the type they expect.
 */
public interface Producer extends Marker {
    Object produce();
}
