// Stand-in for Compose foundation's MutableInteractionSource: the interactions in progress.
package unnamed;

import java.util.ArrayList;

public final class ScrollConfig {
    public final ArrayList<Object> interactions = new ArrayList<>();

    public boolean remove(Object interaction) {
        return interactions.remove(interaction);
    }
}
