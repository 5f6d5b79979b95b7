// Stand-in for Compose UI's FocusOwner: the focus target that has focus.
package unnamed;

public final class FocusOwner {
    public FocusTargetNode activeFocusTarget;

    public FocusTargetNode getActiveFocusTarget() {
        return activeFocusTarget;
    }
}
