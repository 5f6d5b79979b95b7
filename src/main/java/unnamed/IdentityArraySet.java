package unnamed;

import java.util.Arrays;

/**
 * A set compared by identity, stored in groups of 8 slots: control holds one byte per slot, 0x80
 * for empty, the low 7 hash bits for a full slot, and 0xFF as the sentinel after the last slot;
 * slots holds the elements.
 */
public final class IdentityArraySet {
    private static final long EMPTY_GROUP = 0x8080808080808080L;

    public Object[] slots;
    public long[] control;
    private int capacity;
    private int size;

    public IdentityArraySet() {
        allocate(7);
    }

    /** Adds element unless it is already present; says whether it was added. */
    public boolean add(Object element) {
        int hash = System.identityHashCode(element) * 0x9E3779B9;
        // >>> keeps the index non-negative even when the multiplied hash is negative.
        int index = (hash >>> 7) % capacity;
        // Linear probing; since nothing here removes, an element present is always met before an
        // empty slot.
        while (controlAt(index) != 0x80) {
            if (slots[index] == element) {
                return false;
            }
            index = (index + 1) % capacity;
        }
        // Keeps the load at or below 7/8: capacity 7 holds 6 elements, and the seventh triggers a
        // grow.
        if ((size + 1) * 8 > capacity * 7) {
            grow();
            return add(element);
        }
        setControl(index, hash & 0x7F);
        slots[index] = element;
        size++;
        return true;
    }

    private void allocate(int newCapacity) {
        capacity = newCapacity;
        slots = new Object[newCapacity];
        control = new long[(newCapacity + 1) / 8 + 1];
        Arrays.fill(control, EMPTY_GROUP);
        setControl(newCapacity, 0xFF);
    }

    private void grow() {
        Object[] old = slots;
        long[] oldControl = control;
        // Capacity runs 7, 15, 31 and so on, always one less than a power of two.
        allocate(capacity * 2 + 1);
        size = 0;
        for (int i = 0; i < old.length; i++) {
            // Values below 0x80 mark full slots; empty slots are skipped.
            if (((oldControl[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < 0x80) {
                add(old[i]);
            }
        }
    }

    private int controlAt(int index) {
        return (int) ((control[index >> 3] >>> ((index & 7) << 3)) & 0xFF);
    }

    private void setControl(int index, long value) {
        int shift = (index & 7) << 3;
        control[index >> 3] = (control[index >> 3] & ~(0xFFL << shift)) | (value << shift);
    }
}
