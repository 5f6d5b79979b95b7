package unnamed;

/**
 * An event history; c_2 is its shared flow of events.
 */
public final class y8 {
    public Object c_2;
}
