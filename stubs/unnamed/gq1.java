// Stand-in for Compose UI's Placeable.PlacementScope: g notes the coordinator about to be placed.
package unnamed;

public final class gq1 {
    /** Nothing is placed in the stand-in, so the coordinator is not kept. */
    public void g(hq1 coordinator) {
    }
}
