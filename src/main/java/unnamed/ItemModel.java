package unnamed;

/**
 * One entry of a sheet, which its click pushes onto the sheet's back stack.
 */
public final class ItemModel {
}
