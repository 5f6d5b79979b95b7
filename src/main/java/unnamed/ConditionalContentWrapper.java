/*
 * Composable lambda that shows OneRowSnackbar inside a replace group with the stored content,
 * pathStore, placeholder, style and two times when the composer decides to run, and otherwise
 * skips to the group end.
 */
package unnamed;

import kotlin.Unit;

public final class ConditionalContentWrapper implements SuspendFunction2 {
    public final SuspendFunction2 content;
    public final ComposableContent pathStore;
    public final SuspendFunction2 placeholder;
    public final TextStyle transition;
    public final long startTime;
    public final long endTime;

    public ConditionalContentWrapper(SuspendFunction2 content, ComposableContent pathStore, SuspendFunction2 placeholder, TextStyle transition, long startTime, long endTime) {
        this.content = content;
        this.pathStore = pathStore;
        this.placeholder = placeholder;
        this.transition = transition;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        UiComposer innerComposer = (UiComposer)composer;
        int flag = ((Number)flags).intValue();
        // shouldExecute receives bit 0 of the flags and whether the low two bits differ from 2:
        // flags 2 gives (0, false) and flags 3 gives (1, true).
        if(innerComposer.shouldExecute(flag & 1, (flag & 3) != 2)) {
            // The replace group, closed by endGroup(false), brackets only the snackbar call.
            innerComposer.startReplaceGroup(-168976609);
            long endTime = this.endTime;
            OneRowSnackbar.show(this.pathStore, this.content, this.placeholder, this.transition, this.startTime, endTime, innerComposer, 0);
            innerComposer.endGroup(false);
        }
        else {
            innerComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
