// Stand-in for Compose runtime's SlotReader: reads groups (5 ints each: key, flags, parent, size, data anchor) and their slots.
package unnamed;

public final class SlotReader {
    private static final int NODE = 1 << 30;
    private static final int OBJECT_KEY = 1 << 29;
    private static final int AUX = 1 << 28;

    public final int[] groups;
    public final int groupsSize;
    public final Object[] slots;
    public final int slotsSize;

    public SlotReader(int[] groups, int groupsSize, Object[] slots, int slotsSize) {
        this.groups = groups;
        this.groupsSize = groupsSize;
        this.slots = slots;
        this.slotsSize = slotsSize;
    }

    public boolean hasObjectKey(int group) {
        return (groups[group * 5 + 1] & OBJECT_KEY) != 0;
    }

    /** The group's object key, stored after its node slot, or null. */
    public Object objectKey(int group) {
        if (!hasObjectKey(group)) {
            return null;
        }
        int flags = groups[group * 5 + 1];
        return slots[Groups.dataAnchor(groups, group) + ((flags & NODE) != 0 ? 1 : 0)];
    }

    /** The index-th slot the group remembered; past the group's slots it is Composer's empty marker. */
    public Object slot(int group, int index) {
        int flags = groups[group * 5 + 1];
        int at = Groups.dataAnchor(groups, group) + Integer.bitCount(flags & (NODE | OBJECT_KEY | AUX)) + index;
        int end = group + 1 < groupsSize ? Groups.dataAnchor(groups, group + 1) : slotsSize;
        return at < end ? slots[at] : ComposerDefaults.EMPTY;
    }

    /** Ends the read; the stand-in holds nothing to release. */
    public void close() {
    }
}
