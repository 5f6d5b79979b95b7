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

    /** The update not yet delivered: its value and where it happened; null when there is none. */
    public kotlin.Pair<Object, Position> pending;
    public Update onUpdate;
    public boolean done;

    public kotlin.Pair<Object, Position> pendingUpdate() {
        return pending;
    }

    /** Readies the pending update for delivery; the stand-in has nothing to ready. */
    public void prepare() {
    }

    /** Receives an update: its value and the packed place it happened. */
    public interface Update {
        void deliver(Object value, long packed);
    }
}
