package unnamed;

/**
 * Where an ItemBuffer's items come from.
 */
public interface ItemSource {
}
