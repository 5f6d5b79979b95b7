// Stand-in for Compose UI's ThrottledCallbacks: the head registration of each layout node id.
package unnamed;

import java.util.HashMap;

public final class RectRegistry {
    public final HashMap<Integer, Object> entries = new HashMap<>();
}
