package unnamed;

/**
 * A boolean a callback keeps between calls.
 */
public final class ToggleFlag {
    /**
     * Public and mutable so the callback reads and writes it directly; starts false.
     */
    public boolean value;
}
