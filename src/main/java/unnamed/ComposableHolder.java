package unnamed;

import kotlin.Unit;

import java.util.List;

/**
 * Restart lambda shared by several composables. caseIndex selects the target, and first and second
 * hold its two captured arguments.
 */
public final class ComposableHolder implements SuspendFunction2 {
    public final Object first;
    public final int flags;
    public final Object second;
    public final int caseIndex;

    public ComposableHolder(Object obj, Object obj2, int i, int index) {
        this.caseIndex = index;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object mspConstructor, Object mspParam) {
        int caseIndex = this.caseIndex;
        Unit uv = Unit.INSTANCE;
        int flags1 = this.flags;
        Object mspConstructor1 = this.second;
        Object mspParam1 = this.first;

        // Cases 0 to 3, 5 and default set bit 1 so the restart always runs.
        switch (caseIndex) {
            case 0: {
                ItemProvider itemProvider0 = (ItemProvider) mspParam1;
                List list0 = (List) mspConstructor1;
                Composer composer = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                ListContent.render(itemProvider0, list0, composer, ComposeUtils.updateChangedFlags(1 | flags1));
                return uv;
            }
            case 1: {
                ComposableLambda modifier20 = (ComposableLambda) mspParam1;
                Composer composer12 = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                // Here 1 is OR-ed in after updateChangedFlags, whereas the other cases OR it in
                // before.
                modifier20.render(mspConstructor1, composer12, 1 | ComposeUtils.updateChangedFlags(flags1));
                return uv;
            }
            case 2: {
                ProvidedValue contentSlot7 = (ProvidedValue) mspParam1;
                SuspendFunction2 suspendFunction215 = (SuspendFunction2) mspConstructor1;
                Composer composer17 = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                ComposeUtils.bind(contentSlot7, suspendFunction215, composer17, ComposeUtils.updateChangedFlags(1 | flags1));
                return uv;
            }
            case 3: {
                ProvidedValue[] list01 = (ProvidedValue[]) mspParam1;
                SuspendFunction2 suspendFunction212 = (SuspendFunction2) mspConstructor1;
                Composer composer3 = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                ComposeUtils.bindAll(list01, suspendFunction212, composer3, ComposeUtils.updateChangedFlags(1 | flags1));
                return uv;
            }
            case 4: {
                SheetState modifier = (SheetState) mspParam1;
                ItemModel item = (ItemModel) mspConstructor1;
                Composer composer11 = (Composer) mspConstructor;
                int changed = (Integer) mspParam;
                // Case 4 alone is a content lambda, not a restart. It skips when the low two bits
                // equal 2 and skipping is allowed.
                if (composer11.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Only flags is checked for changes. A new item or sheet state with the same
                    // flags reuses the old callback.
                    boolean invalid = composer11.changedInt(flags1);
                    Object action = composer11.rememberedValue();
                    if (invalid || action == ComposerDefaults.EMPTY) {
                        action = new SheetItemCallback(modifier, flags1, item, 0);
                        composer11.updateRememberedValue(action);
                    }
                    SwitchRow.show((Callback) action, null, false, null, null, ContentLambdas.sheetItemContent, composer11, 1572864, 62);
                } else {
                    composer11.skipToGroupEnd();
                }
                return uv;
            }
            case 5: {
                LayoutHost layoutHost2 = (LayoutHost) mspParam1;
                ModifierElement modifierElement2 = (ModifierElement) mspConstructor1;
                ModifierCompanion modifier22 = ModifierCompanion.INSTANCE;
                Composer composer15 = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                AnimateUtils.pager(layoutHost2, modifierElement2, composer15, ComposeUtils.updateChangedFlags(1 | flags1));
                return uv;
            }
            default: {
                Slot slot = (Slot) mspParam1;
                Composer composer5 = (Composer) mspConstructor;
                ((Integer) mspParam).intValue();
                slot.show(mspConstructor1, composer5, ComposeUtils.updateChangedFlags(1 | flags1));
                return uv;
            }
        }
    }

    /**
     * Builds case 4, the sheet item row.
     */
    public ComposableHolder(int flags, SheetState first, ItemModel second) {
        this.caseIndex = 4;
        this.flags = flags;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds case 5, the pager.
     */
    public ComposableHolder(LayoutHost first, ModifierElement second, int flags) {
        this.caseIndex = 5;
        ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
