package unnamed;

/**
 * Composes the row of one list element.
 */
public interface ItemProvider extends Slot {
}
