// Stand-in for Compose UI's Placeable.PlacementScope: placing an item at a packed IntOffset, and noting the coordinator about to be placed.
package unnamed;

public final class PlacementScope {
    public static void place(PlacementScope scope, PlacedItem item, long position) {
        item.position = position;
    }

    /** Nothing is placed in the stand-in, so the coordinator is not kept. */
    public void beforePlace(NodeCoordinator coordinator) {
    }
}
