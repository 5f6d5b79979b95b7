// Stand-in for Compose UI's LookaheadCapablePlaceable: q is its placement scope.
package unnamed;

public final class v61 {
    public final gq1 q = new gq1();
}
