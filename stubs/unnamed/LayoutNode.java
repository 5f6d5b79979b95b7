// Stand-in for Compose UI's LayoutNode: children, place order, layout delegate (with its measure pass's z-index), owner view and density.
package unnamed;

public final class LayoutNode {
    public final int id;
    public final MutableVector children = new MutableVector();
    public final LayoutNodeLayoutDelegate nodeState = new LayoutNodeLayoutDelegate(this);
    public final NodeEntries nodes = new NodeEntries();
    public Object owner;
    public Density density = new Density(1.0f);
    public boolean attached;
    public int placeOrder = Integer.MAX_VALUE;

    public LayoutNode(int id) {
        this.id = id;
    }

    /** The children, in order. */
    public MutableVector getChildren() {
        return children;
    }

    /** The children as a list. */
    public MutableVectorList getChildrenList() {
        return new MutableVectorList(children);
    }

    /** Invalidates the drawing layer; nothing is drawn in the stand-in. */
    public void invalidateLayer() {
    }

    /** Requests a new layout pass; nothing is laid out in the stand-in. */
    public void requestRelayout() {
    }

    /** The order this node was placed in by its parent, Integer.MAX_VALUE when not placed. */
    public int getSortIndex() {
        return placeOrder;
    }
}
