// Stand-in for Compose UI's LayoutNodeLayoutDelegate: layoutNode, its measure pass delegate (pass), its lookahead one, and its outer coordinator.
package unnamed;

public final class LayoutNodeLayoutDelegate {
    public final LayoutNode layoutNode;
    public final MeasurePassDelegate pass;
    public LookaheadPassDelegate lookaheadPassDelegate;
    public int nextChildPlaceOrder;
    public boolean detachedFromParentLookaheadPass;
    public final NodeCoordinator outer = new NodeCoordinator();

    public LayoutNodeLayoutDelegate(LayoutNode node) {
        this.layoutNode = node;
        this.pass = new MeasurePassDelegate(this);
    }

    public NodeCoordinator getOuterCoordinator() {
        return outer;
    }
}
