// Stand-in for Compose UI's RectManager: the rect-change registrations by layout node id, the ids in the viewport, and whether callbacks are due.
package unnamed;

import java.util.HashMap;

public final class RectManager {
    public final RectRegistry registry = new RectRegistry();
    public final HashMap<Integer, Boolean> viewportMask = new HashMap<>();
    public boolean dirty;

    /** Dispatches the due callbacks; the stand-in has none to dispatch, so it only clears dirty. */
    public void update() {
        dirty = false;
    }
}
