// Stand-in for Compose UI's two-dimensional focus search: the nearest of the root's targets wholly on the given side of the focused rect.
package unnamed;

public final class FocusTraversalUtil {
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int UP = 5;

    private FocusTraversalUtil() {
    }

    public static boolean isInBounds(int direction, FocusDirection found, FocusTargetNode root, BoundingBox focused) {
        FocusTargetNode best = null;
        float bestDistance = Float.MAX_VALUE;
        for (FocusTargetNode child : root.children) {
            BoundingBox b = child.bounds;
            float distance;
            if (direction == LEFT) {
                distance = focused.left - b.right;
            } else if (direction == RIGHT) {
                distance = b.left - focused.right;
            } else if (direction == UP) {
                distance = focused.top - b.bottom;
            } else {
                distance = b.top - focused.bottom;
            }
            // Candidates are ranked only by the gap along the direction, ignoring perpendicular
            // offset, unlike Compose's beam and weighted-distance search.
            if (distance >= 0 && distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best != null && (Boolean) found.onFound.invoke(best);
    }
}
