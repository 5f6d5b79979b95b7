package unnamed;

import kotlin.Unit;

/**
 * Content of a chip's label slot: the label, then the content composed after it.
 */
public final class LabelContent implements SuspendFunction2 {
    public final SuspendFunction2 label;
    public final ComposableLambda trailing;
    public final int kind;

    public LabelContent(SuspendFunction2 label, ComposableLambda trailing, int kind) {
        this.label = label;
        this.trailing = trailing;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The incoming changed is not passed on: both slots get 0. A null trailing slot composes
        // nothing after the label.
        label.invoke(composer, 0);
        if (trailing != null) {
            trailing.invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
