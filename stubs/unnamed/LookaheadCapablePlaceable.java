// Stand-in for Compose UI's LookaheadCapablePlaceable: its placement scope.
package unnamed;

public final class LookaheadCapablePlaceable {
    public final PlacementScope placementScope = new PlacementScope();
}
