package unnamed;

import kotlin.Unit;

public final class BinaryLambda implements SuspendFunction2 {
    public final Object $item;
    public final int $$dirty;
    public final Binding $orientation;
    public final ComposableLambda $modifier;
    public final int $$changed;

    public BinaryLambda(Object item, int dirty, Binding binding, ComposableLambda modifier2, int changed) {
        this.$item = item;
        this.$$dirty = dirty;
        this.$orientation = binding;
        this.$modifier = modifier2;
        this.$$changed = changed;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on in the changed flags before they are passed on.
        int changed = ComposeUtils.updateChangedFlags($$changed | 1);
        Coroutines.renderItem($item, $$dirty, $orientation, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
