// Stand-in for Compose runtime's slot-table trace helpers and value-class unboxing.
package unnamed;

import java.util.ArrayList;

public final class Ops {
    private Ops() {
    }

    /**
     * The keys of the group and of each group enclosing it, innermost first; a slot index, when
     * given, leads as the innermost entry.
     */
    public static ArrayList pathTo(SlotReader reader, int group, Integer slot) {
        ArrayList<Object> path = new ArrayList<>();
        if (slot != null) {
            path.add(slot);
        }
        for (int g = group; g >= 0; g = reader.groups[g * 5 + 2]) {
            path.add(reader.groups[g * 5]);
        }
        return path;
    }

    /** The packed long a value-class box holds. */
    public static long toPacked(Object value) {
        return ((Number) value).longValue();
    }
}
