/*
 * An error type that passes a name and an integer value to BaseError.
 */
package unnamed;

public final class NamedError extends BaseError {
    public NamedError(String name, int value) {
        super(name, value);
    }
}
