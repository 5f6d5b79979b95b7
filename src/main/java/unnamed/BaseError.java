package unnamed;

/**
 * Base of the named error constants: each has a name and an ordinal.
 */
public abstract class BaseError {
    public final String name;
    /**
     * Both name and ordinal are final and set once by the constant's constructor.
     */
    public final int ordinal;

    protected BaseError(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
}
