package unnamed;

/**
 * Kotlin's Ref.BooleanRef as a lambda captures it: a boolean the lambda may set.
 */
public final class BoolRef {
    /**
     * Shared by reference, so a write inside the lambda is seen by the code that created it.
     */
    public boolean value;
}
