package unnamed;

/**
 * The JSON format a Schema's names are built for.
 */
public final class Descriptor {
}
