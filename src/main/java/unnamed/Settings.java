package unnamed;

/**
 * HTTP/2 settings of one side: a value per setting id, and a bitmask of the ids that have one.
 */
public final class Settings {
    public int set;
    /**
     * One slot per setting id. The set field marks which slots hold a value, because 0 can be a
     * real setting.
     */
    public final int[] values = new int[okhttp3.internal.http2.Settings.COUNT];

    /** Stores value under id; ids outside the table are ignored. */
    public Settings put(int id, int value) {
        if (id >= 0 && id < values.length) {
            // Example: id 4 sets bit 16.
            set |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    /** The initial flow-control window of new streams; 65535 when the peer sent none. */
    public int windowSize() {
        int id = okhttp3.internal.http2.Settings.INITIAL_WINDOW_SIZE;
        return (set & 1 << id) != 0 ? values[id] : okhttp3.internal.http2.Settings.DEFAULT_INITIAL_WINDOW_SIZE;
    }

    /** The same settings in OkHttp's own type, for its frame writer. */
    okhttp3.internal.http2.Settings toFrameSettings() {
        okhttp3.internal.http2.Settings settings = new okhttp3.internal.http2.Settings();
        for (int id = 0; id < values.length; id++) {
            // Only ids that were put are copied.
            if ((set & 1 << id) != 0) {
                settings.set(id, values[id]);
            }
        }
        return settings;
    }
}
