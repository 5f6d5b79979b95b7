// Stand-in for Compose foundation's inline-content matching: pairs each placeable with its position lambda.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * Pairs items with positions in order; an item past the last position gets none. With no
     * positions at all there is nothing to match, and the result is null.
     */
    public static ArrayList matchItems(List items, List<Callback> positions) {
        if (positions == null) {
            return null;
        }
        ArrayList<Pair<Object, Callback>> matched = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            matched.add(new Pair<>(items.get(i), i < positions.size() ? positions.get(i) : null));
        }
        return matched;
    }
}
