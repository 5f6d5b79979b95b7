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

    public ComposableLambdaWrapper(int i, IndexedContent indexedContent, Object obj) {
        this.kind = 0;
        this.content = indexedContent;
        this.key = i;
        this.arg = obj;
    }

    public ComposableLambdaWrapper(IndexedContent indexedContent, int i, Object obj, int i2) {
        this.kind = 1;
        this.content = indexedContent;
        this.key = i;
        this.arg = obj;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object obj3 = this.arg;
        int i2 = this.key;
        IndexedContent indexedContent = this.content;
        switch (i) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // Bit 0 and the low two bits of the changed flags decide whether the body runs or
                // the group is skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    indexedContent.compose(i2, obj3, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 ignores the incoming flags and recomputes them from 1.
                indexedContent.compose(i2, obj3, composer2, ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }
}
