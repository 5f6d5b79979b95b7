package unnamed;

import java.util.LinkedHashMap;

/**
 * The saved-state stores of an activity's view models, by view model key; kept across
 * recreation.
 */
public final class HandlesHolder {
    /**
     * Insertion-ordered, so stores iterate in the order their keys were first added.
     */
    public final LinkedHashMap handles = new LinkedHashMap();
}
