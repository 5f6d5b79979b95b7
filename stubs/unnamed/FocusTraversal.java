// Stand-in for Compose UI's one-dimensional focus search: the target after (Next) or before (Previous) the focused one among the root's.
package unnamed;

import java.util.List;

public final class FocusTraversal {
    /** Compose's FocusDirection.Previous; every other direction searches forward. */
    private static final int PREVIOUS = 2;

    private FocusTraversal() {
    }

    public static boolean traverse(FocusTargetNode root, FocusTargetNode focused, int direction, FocusDirection found) {
        List<FocusTargetNode> children = root.children;
        // Searches only root's direct children; Compose searches the whole focus tree.
        int next = children.indexOf(focused) + (direction == PREVIOUS ? -1 : 1);
        if (next < 0 || next >= children.size()) {
            return false;
        }
        return (Boolean) found.onFound.invoke(children.get(next));
    }
}
