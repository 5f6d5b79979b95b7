// Stand-in for a place in Compose: a group and slot of the slot table, or a packed IntOffset (x high, y low 32 bits).
package unnamed;

public final class Position {
    public final int group;
    public final Integer slot;
    public final long packed;

    public Position(int group, Integer slot) {
        this.group = group;
        this.slot = slot;
        this.packed = 0L;
    }

    public Position(long packed) {
        this.group = -1;
        this.slot = null;
        this.packed = packed;
    }
}
