package unnamed;

import kotlin.Unit;

/**
 * The first constructor sets kind 0, the second sets kind 1. The trailing int of the second
 * constructor is not stored.
 */
public final class ComposableLambdaWrapper implements SuspendFunction2 {
    public final int kind;
    public final IndexedContent content;
    public final int key;
    public final Object arg;

    public ComposableLambdaWrapper(int key, IndexedContent content, Object arg) {
        this.kind = 0;
        this.content = content;
        this.key = key;
        this.arg = arg;
    }

    public ComposableLambdaWrapper(IndexedContent content, int key, Object arg, int changed) {
        this.kind = 1;
        this.content = content;
        this.key = key;
        this.arg = arg;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                // Bit 0 and the low two bits of the changed flags decide whether the body runs or
                // the group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    content.compose(key, arg, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            default:
                UiComposer uiComposer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 1 ignores the incoming flags and recomputes them from 1.
                content.compose(key, arg, uiComposer, ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }
}
