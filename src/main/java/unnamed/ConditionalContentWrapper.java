package unnamed;

import kotlin.Unit;

/**
 * Composes the content with its transition, or skips when nothing changed.
 */
public final class ConditionalContentWrapper implements pl0 {
    public final pl0 content;
    public final OpaqueSlot pathStore;
    public final pl0 placeholder;
    public final TextStyle transition;
    public final long startTime;
    public final long endTime;

    public ConditionalContentWrapper(pl0 content, OpaqueSlot pathStore, pl0 placeholder, TextStyle transition, long startTime, long endTime) {
        this.content = content;
        this.pathStore = pathStore;
        this.placeholder = placeholder;
        this.transition = transition;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object f(Object composer, Object flags) {
        im0 innerComposer = (im0)composer;
        int flag = ((Number)flags).intValue();
        // Bit 0 forces composition; otherwise it runs only when the flags are not exactly 2,
        // meaning unchanged.
        if(innerComposer.O(flag & 1, (flag & 3) != 2)) {
            // The group key must match the end call below so group start and end stay paired.
            innerComposer.W(-168976609);
            long endTime = this.endTime;
            r02.a(this.pathStore, this.content, this.placeholder, this.transition, this.startTime, endTime, innerComposer, 0);
            innerComposer.p(false);
        }
        else {
            innerComposer.R();
        }
        return Unit.INSTANCE;
    }
}
