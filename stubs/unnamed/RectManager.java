// Stand-in for Compose UI's RectManager: the rect-change registrations by layout node id, the ids in the viewport, and whether callbacks are due.
package unnamed;

import java.util.HashMap;

public final class RectManager {
    public final RectRegistry registry = new RectRegistry();
    public final HashMap<Integer, Boolean> viewportMask = new HashMap<>();
    public boolean dirty;
    public int updates;

    /** Dispatches the due callbacks; the stand-in only counts the passes. */
    public void update() {
        if (dirty) {
            updates++;
            dirty = false;
        }
    }
}
