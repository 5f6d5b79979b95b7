package unnamed;

/**
 * A value a task hands back as it is.
 */
public final class UnchangedValue {
}
