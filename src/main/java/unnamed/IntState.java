package unnamed;

/**
 * An int held as composition state.
 */
public final class IntState {
    public int value;

    /**
     * No synchronization; set and get are plain field writes and reads.
     */
    public void set(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
