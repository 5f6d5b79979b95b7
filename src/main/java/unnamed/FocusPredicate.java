/*
 * Focus search step run against a FocusScope, in two kinds. Kind 0 walks from the root toward
 * another focus target. The other kind tests whether the root lies within a bounding box in the
 * given direction. Both return true without searching once the focus owner's active target is no
 * longer the captured one.
 */
package unnamed;

public final class FocusPredicate extends Lambda implements Options {
    public final int kind;
    public final Object other;
    public final FocusTargetNode focusTarget;
    public final FocusDirection focusDirection;
    public final int flags;
    public final FocusTargetNode rootNode;

    public FocusPredicate(FocusTargetNode focusTarget, FocusTargetNode rootNode, Object other, int flags, FocusDirection direction, int kind) {
        super(1);
        this.kind = kind;
        this.focusTarget = focusTarget;
        this.rootNode = rootNode;
        this.other = other;
        this.flags = flags;
        this.focusDirection = direction;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                FocusScope scope = (FocusScope) input;
                if (this.focusTarget != ((AndroidComposeView) Coroutines.requireOwner(this.rootNode)).getFocusOwner().getActiveFocusTarget()) {
                    return true;
                }
                boolean found = FocusTraversal.traverse(this.rootNode, (FocusTargetNode) this.other, this.flags, this.focusDirection);
                Boolean result = found;
                // Three outcomes: true when the target is found, false when it is not found and
                // the scope is not available, and null when it is not found but the scope reports
                // itself available.
                if (!found && scope.isAvailable()) {
                    result = null;
                }
                return result;
            default:
                FocusScope focusScope = (FocusScope) input;
                if (this.focusTarget != ((AndroidComposeView) Coroutines.requireOwner(this.rootNode)).getFocusOwner().getActiveFocusTarget()) {
                    return true;
                }
                // Same three-way result as kind 0, with the bounds test in place of the traversal.
                boolean inBounds = FocusTraversalUtil.isInBounds(this.flags, this.focusDirection, this.rootNode, (BoundingBox) this.other);
                Boolean boundsResult = inBounds;
                if (!inBounds && focusScope.isAvailable()) {
                    boundsResult = null;
                }
                return boundsResult;
        }
    }
}
