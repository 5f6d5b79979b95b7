// Stand-in for Compose UI's MeasurePassDelegate: the layout delegate, the previous and current place order, placed by parent, usage by parent, alignment lines, constraints, layer block, position and zIndex.
package unnamed;

public final class MeasurePassDelegate {
    public final LayoutNodeLayoutDelegate layoutDelegate;
    public int previousPlaceOrder = Integer.MAX_VALUE;
    public int placeOrder = Integer.MAX_VALUE;
    public boolean isPlacedByParent;
    public UsageByParent usageByParent = UsageByParent.NotUsed;
    public final AlignmentLines alignmentLines = new AlignmentLines();
    public long constraints;
    public Options layerBlock;
    public long position;
    public float zIndex;
    public final NodeCoordinator inner = new NodeCoordinator();

    public MeasurePassDelegate(LayoutNodeLayoutDelegate delegate) {
        this.layoutDelegate = delegate;
    }

    /** The inner coordinator. */
    public NodeCoordinator getInnerCoordinator() {
        return inner;
    }

    /** Marks the node and its subtree as not placed. */
    public void markNodeAndSubtreeAsNotPlaced() {
        isPlacedByParent = false;
        MutableVector children = layoutDelegate.layoutNode.getChildren();
        for (int i = 0; i < children.size; i++) {
            ((LayoutNode) children.content[i]).nodeState.pass.markNodeAndSubtreeAsNotPlaced();
        }
    }
}
