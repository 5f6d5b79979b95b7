// Stand-in for Compose UI's FocusOwner: whether something holds focus, and clearing it.
package unnamed;

public final class Switchable implements Clearable {
    public boolean focused;

    /** Takes focus away; force clears it even from a node that would keep it. */
    public void clear(boolean force) {
        // Ignores force and always clears focus, as a forced clear does in Compose.
        focused = false;
    }
}
