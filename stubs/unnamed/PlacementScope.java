// Stand-in for Compose UI's Placeable.PlacementScope: placing an item at a packed IntOffset.
package unnamed;

public final class PlacementScope {
    public static void place(PlacementScope scope, PlacedItem item, long position) {
        item.position = position;
    }
}
