package unnamed;

/**
 * Base of the error states.
 */
public abstract class ErrorBase {
}
