/*
 * Captures a modifier, leading and trailing content, typography, four colours, a shape lambda and
 * flags. On invoke it hands all of them unchanged, with the composer, to Layouts.layoutContent. It
 * works as a restartable content block, and each call rebuilds its flags the same way.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLayoutHolder implements SuspendFunction2 {
    public final ModifierElement modifier;
    public final SuspendFunction2 leading;
    public final SuspendFunction2 trailing;
    public final Typography typography;
    public final long foregroundColor;
    public final long backgroundColor;
    public final long focusColor;
    public final long disabledColor;
    public final ComposableLambda shape;
    /**
     * Flags captured from the original call.
     */
    public final int flags;

    public ContentLayoutHolder(ModifierElement modifier, SuspendFunction2 leading, SuspendFunction2 trailing, Typography typography, long foregroundColor, long backgroundColor, long focusColor, long disabledColor, ComposableLambda shape, int flags) {
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.typography = typography;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.focusColor = focusColor;
        this.disabledColor = disabledColor;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is set before updateChangedFlags, so the forwarded flags come from the captured
        // flags rather than from changedArg.
        int restartFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        Layouts.layoutContent(this.modifier, this.leading, this.trailing, this.typography, this.foregroundColor, this.backgroundColor, this.focusColor, this.disabledColor, this.shape, composer, restartFlags);
        return Unit.INSTANCE;
    }
}
