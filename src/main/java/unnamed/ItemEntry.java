package unnamed;

/**
 * Marks an entry that may be changed in place.
 */
public interface ItemEntry {
}
