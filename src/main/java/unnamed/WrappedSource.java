package unnamed;

/**
 * A source a SourceWrapper is made for.
 */
public final class WrappedSource {
}
