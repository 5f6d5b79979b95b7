package unnamed;

/**
 * The extra argument of a data store file task, which it does not use.
 */
public final class DataStoreFileArgument {
}
