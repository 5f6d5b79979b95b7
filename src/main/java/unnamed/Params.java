package unnamed;

/**
 * The parameters an entry's content is shown with.
 */
public final class Params {
}
