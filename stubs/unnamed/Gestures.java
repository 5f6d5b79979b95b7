// Stand-in for Compose foundation's SelectionManager: the current selection, the handle being dragged, and copying.
package unnamed;

public class Gestures {
    public Selection selection;
    public Handle draggingHandle;

    public Selection selection() {
        return selection;
    }

    public Handle draggingHandle() {
        return draggingHandle;
    }

    /** Copies the selected text; the stand-in holds no text to copy. */
    public void copy() {
    }
}
