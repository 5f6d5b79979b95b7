/*
 * Adapts indexed content to a two-argument composable call. Kind is fixed by which constructor
 * ran. Kind 0 makes a skippable call with flags 0, and kind 1 makes an unconditional call with
 * flags derived from 1.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableLambdaWrapper implements SuspendFunction2 {
    public final int kind;
    public final IndexedContent content;
    public final int index;
    public final Object key;

    public ComposableLambdaWrapper(int index, IndexedContent content, Object key) {
        this.kind = 0;
        this.content = content;
        this.index = index;
        this.key = key;
    }

    /**
     * The changed argument is not stored; the default branch always derives its flags from 1.
     */
    public ComposableLambdaWrapper(IndexedContent content, int index, Object key, int changed) {
        this.kind = 1;
        this.content = content;
        this.index = index;
        this.key = key;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                // Runs when bit 0 is set or the low two bits differ from 2; otherwise the group is
                // skipped and content is not composed.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    content.compose(index, key, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            default:
                UiComposer uiComposer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // This branch never skips: changedArg is only unboxed, and the flags passed on
                // come from updateChangedFlags(1) whatever its value.
                content.compose(index, key, uiComposer, ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }
}
