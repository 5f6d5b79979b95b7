/*
 * Restart block that replays TaskUtils.recompose on a new composer, with the captured owner,
 * element and content.
 */
package unnamed;

import kotlin.Unit;

public final class RecomposeGuard extends Lambda implements SuspendFunction2 {
    public final ModifierElement state;
    public final SuspendFunction2 content;
    public final int changedFlags;
    public final RecomposeOwner owner;

    public RecomposeGuard(RecomposeOwner owner, ModifierElement state, SuspendFunction2 content, int changedFlags) {
        super(2);
        this.owner = owner;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set before updating the captured flags, so the replay is treated as forced.
        int newChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        TaskUtils.recompose(owner, state, content, composer, newChangedFlags);
        return Unit.INSTANCE;
    }
}
