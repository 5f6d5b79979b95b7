/*
 * Holds the arguments for rendering one item as a two-argument composable callback. invoke casts
 * the first argument to the composer, null-checks the changed argument, sets bit 0 of the captured
 * changed value, and passes every captured field to Coroutines.renderItem before returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class BinaryLambda implements SuspendFunction2 {
    public final Object item;
    public final int dirty;
    public final Binding binding;
    public final ComposableLambda content;
    public final int changed;

    public BinaryLambda(Object item, int dirty, Binding binding, ComposableLambda content, int changed) {
        this.item = item;
        this.dirty = dirty;
        this.binding = binding;
        this.content = content;
        this.changed = changed;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before updateChangedFlags runs; for example, a captured changed of 4
        // is passed as 5.
        int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
        Coroutines.renderItem(item, dirty, binding, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
