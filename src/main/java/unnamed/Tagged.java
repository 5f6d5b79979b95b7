package unnamed;

/**
 * A value sorted by its key.
 */
public final class Tagged {
    /**
     * Values are ordered by this key alone.
     */
    public final int key;

    public Tagged(int key) {
        this.key = key;
    }
}
