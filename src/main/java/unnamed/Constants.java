package unnamed;

/**
 * Shared constants of the merged classes.
 */
public final class Constants {
    /** The key of the always-active job. */
    public static final InitialState EMPTY_ACTIVE = new InitialState();

    /** Compose UI's Alignment.TopStart. */
    public static final Alignment DEFAULT_ALIGNMENT = new Alignment(-1.0f, -1.0f);

    /**
     * Not instantiable. The fields are shared single instances, compared by identity.
     */
    private Constants() {
    }
}
