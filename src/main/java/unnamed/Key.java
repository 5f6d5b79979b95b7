package unnamed;

/**
 * The key a fetcher looks a value up by.
 */
public final class Key {
}
