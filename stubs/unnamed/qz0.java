// Stand-in for Compose UI's LayoutNode: children, place order, layout delegate, owner view and density.
package unnamed;

public final class qz0 {
    public final int id;
    public final de1 children = new de1();
    public final uz0 L = new uz0(this);
    public final NodeEntries K = new NodeEntries();
    public Object owner;
    public Density density = new Density(1.0f);
    public boolean attached;
    public int placeOrder = Integer.MAX_VALUE;

    public qz0(int id) {
        this.id = id;
    }

    /** The children, in order. */
    public de1 y() {
        return children;
    }

    /** The children as a list. */
    public kd1 n() {
        return new kd1(children);
    }

    /** Invalidates the drawing layer; nothing is drawn in the stand-in. */
    public void O() {
    }

    /** Requests a new layout pass; nothing is laid out in the stand-in. */
    public void B() {
    }

    /** The order this node was placed in by its parent, Integer.MAX_VALUE when not placed. */
    public int v() {
        return placeOrder;
    }
}
