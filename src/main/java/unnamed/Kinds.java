package unnamed;

/**
 * Kinds of Schema the JSON decoder tells apart.
 */
public enum Kinds {
    /**
     * ENUM is the only kind listed here.
     */
    ENUM
}
