// Stand-in for Compose UI's FocusTargetNode: a focusable node, its bounds and the focus targets inside it, in order.
package unnamed;

import java.util.ArrayList;

public final class FocusTargetNode extends AbstractPreference {
    public final ArrayList<FocusTargetNode> children = new ArrayList<>();
    public BoundingBox bounds;
}
