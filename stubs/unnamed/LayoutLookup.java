// Stand-in for Compose UI's requireOwner: the view a layout node is attached to.
package unnamed;

public final class LayoutLookup {
    private LayoutLookup() {
    }

    public static Object requireOwner(LayoutNode node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
