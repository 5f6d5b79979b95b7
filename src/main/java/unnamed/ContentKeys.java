package unnamed;

/**
 * Content types of paged list items.
 */
public final class ContentKeys {
    /** The content type of an item that is not loaded yet. */
    public static final Object EMPTY = new Object();

    /**
     * Only a holder. EMPTY matches by identity, since Object's equals is identity.
     */
    private ContentKeys() {
    }
}
