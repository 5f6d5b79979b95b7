// Stand-in for Compose ui's LayoutNode: the z-index of its measure pass and its place order.
package unnamed;

public class LayoutNode {
    public final NodeState nodeState = new NodeState();
    public int placeOrder;

    public int getSortIndex() {
        return placeOrder;
    }

    public static final class NodeState {
        public final Pass pass = new Pass();
    }

    public static final class Pass {
        public float zIndex;
    }
}
