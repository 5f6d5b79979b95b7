// Stand-in for Compose runtime's change-list operation arguments: the object slots an operation reads.
package unnamed;

public final class SlotTable {
    private final Object[] slots;

    public SlotTable(Object... slots) {
        this.slots = slots;
    }

    public Object getSlot(int index) {
        return slots[index];
    }
}
