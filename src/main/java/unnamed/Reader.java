package unnamed;

/**
 * The encoded input a schema merges a message's fields from.
 */
public interface Reader {
}
