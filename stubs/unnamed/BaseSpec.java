// Stand-in for Compose runtime's change-list Operation: its int and object argument counts, and render (execute).
package unnamed;

public abstract class BaseSpec {
    public final int ints;
    public final int objects;

    /** Bit 0 of mask gives ints its default, 0. */
    public BaseSpec(int ints, int objects, int mask) {
        this.ints = (mask & 1) != 0 ? 0 : ints;
        // Bit 1 of mask is ignored here, unlike Compose's Operation, where objects also defaults
        // to 0.
        this.objects = objects;
    }

    public abstract void render(SlotTable slots, Bounds applier, MeasureState writer, DrawContext rememberManager, Scope errorContext);
}
