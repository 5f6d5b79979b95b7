package unnamed;

/**
 * The queue a named clock is scheduled on.
 */
public interface ClockListener {
}
