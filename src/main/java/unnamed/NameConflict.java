package unnamed;

/**
 * JSON decoding failure: two elements claim the same name.
 */
public final class NameConflict extends IllegalArgumentException {
    /**
     * A subclass of IllegalArgumentException, so handlers catching that also catch a name
     * conflict.
     */
    public NameConflict(String message) {
        super(message);
    }
}
