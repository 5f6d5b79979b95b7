// Stand-in for Compose UI's Placeable.PlacementScope: g notes the coordinator about to be placed.
package unnamed;

public final class gq1 {
    public hq1 placing;

    public void g(hq1 coordinator) {
        placing = coordinator;
    }
}
