package unnamed;

/**
 * A saved-state entry: its writer writes its state into a bundle, if it has one.
 */
public final class SavedStateEntry {
    /**
     * May be null; an entry without a writer writes nothing.
     */
    public SavedStateWriter writer;

    public SavedStateEntry(SavedStateWriter writer) {
        this.writer = writer;
    }
}
