// Stand-in for Compose runtime's change-list operation arguments: the object slots an operation reads.
package unnamed;

public final class SlotTable {
    private final Object[] slots;
    /** The groups of a composition's table, 5 ints each (key, flags, parent, size, data anchor). */
    public int[] groups = new int[0];
    public int groupsSize;

    public SlotTable(Object... slots) {
        this.slots = slots;
    }

    public Object getSlot(int index) {
        return slots[index];
    }

    /** A reader over the groups and the slots they store. */
    public SlotReader openReader() {
        return new SlotReader(groups, groupsSize, slots, slots.length);
    }
}
