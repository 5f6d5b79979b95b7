/*
 * A composable lambda object that uses caseIndex to pass the stored first and second values,
 * together with the composer, to one of several rendering calls. Most branches build their flags
 * from the stored flags with bit 1 set and pass them through ComposeUtils.updateChangedFlags. The
 * two extra constructors fix caseIndex at 4 or 5, so callers need not pass it.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

public final class ComposableHolder implements SuspendFunction2 {
    public final Object first;
    public final int flags;
    public final Object second;
    /**
     * Picks the branch in invoke; any value outside 0 to 5 runs the default branch.
     */
    public final int caseIndex;

    public ComposableHolder(Object first, Object second, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unitValue = Unit.INSTANCE;

        switch (caseIndex) {
            case 0: {
                ItemProvider itemProvider = (ItemProvider) first;
                List items = (List) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // second is cast to List here, so this branch needs a list of items.
                ListContent.render(itemProvider, items, composer, ComposeUtils.updateChangedFlags(1 | flags));
                return unitValue;
            }
            case 1: {
                ComposableLambda modifier = (ComposableLambda) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here the stored flags go through updateChangedFlags first and bit 1 is set
                // afterwards, the reverse of the other branches.
                modifier.render(second, composer, 1 | ComposeUtils.updateChangedFlags(flags));
                return unitValue;
            }
            case 2: {
                ProvidedValue slot = (ProvidedValue) first;
                SuspendFunction2 content = (SuspendFunction2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 2 binds one provided value and case 3 binds a whole array to the same
                // content lambda.
                ComposeUtils.bind(slot, content, composer, ComposeUtils.updateChangedFlags(1 | flags));
                return unitValue;
            }
            case 3: {
                ProvidedValue[] slots = (ProvidedValue[]) first;
                SuspendFunction2 content = (SuspendFunction2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComposeUtils.bindAll(slots, content, composer, ComposeUtils.updateChangedFlags(1 | flags));
                return unitValue;
            }
            case 4: {
                SheetState sheetState = (SheetState) first;
                ItemModel item = (ItemModel) second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // When the composer reports nothing to redo, the branch skips to the group end
                // instead of showing the row again.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The callback is rebuilt only when flags differ from the recorded value or
                    // the slot is still empty, so recompositions otherwise reuse the same
                    // SheetItemCallback.
                    boolean invalid = composer.changedInt(flags);
                    Object action = composer.rememberedValue();
                    if (invalid || action == ComposerDefaults.EMPTY) {
                        action = new SheetItemCallback(sheetState, flags, item, 0);
                        composer.updateRememberedValue(action);
                    }
                    SwitchRow.show((Callback) action, null, false, null, null, ContentLambdas.sheetItemContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            case 5: {
                LayoutHost host = (LayoutHost) first;
                ModifierElement element = (ModifierElement) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AnimateUtils.pager(host, element, composer, ComposeUtils.updateChangedFlags(1 | flags));
                return unitValue;
            }
            // Default branch: first is a Slot and second is passed to it as its argument.
            default: {
                Slot slot = (Slot) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                slot.show(second, composer, ComposeUtils.updateChangedFlags(1 | flags));
                return unitValue;
            }
        }
    }

    /**
     * Sheet-row constructor: caseIndex is fixed at 4.
     */
    public ComposableHolder(int flags, SheetState first, ItemModel second) {
        this.caseIndex = 4;
        this.flags = flags;
        this.first = first;
        this.second = second;
    }

    /**
     * Pager constructor: caseIndex is fixed at 5.
     */
    public ComposableHolder(LayoutHost first, ModifierElement second, int flags) {
        this.caseIndex = 5;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
