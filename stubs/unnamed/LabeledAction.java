// Stand-in for Compose UI's AccessibilityAction: an optional label and the action, which says whether it was handled.
package unnamed;

public final class LabeledAction {
    public final String label;
    public final Callback action;

    public LabeledAction(String label, Callback action) {
        this.label = label;
        this.action = action;
    }
}
