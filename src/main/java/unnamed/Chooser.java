package unnamed;

/**
 * Whether the import screen may open the file picker now.
 */
public interface Chooser {
    /**
     * Read each time the picker would open, since the answer may differ from one call to the next.
     */
    boolean isActive();
}
