/*
 * Adapts a two-argument call from composition into AnimatedEnterExitImpl.show, forwarding the
 * seven stored values with the composer. The second argument is read as an int but not used; the
 * flags passed on come from the stored flags.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableWrapper extends Lambda implements SuspendFunction2 {
    public final Transition parent;
    public final Options block;
    public final NestedScrollConnection state;
    public final EnterTransition scope;
    public final ExitTransition animations;
    public final SuspendFunction2 content;
    public final ComposableContent pathStore;
    public final int flags;

    public ComposableWrapper(Transition inputState, Options init, NestedScrollConnection tabIndexFlag, EnterTransition action, ExitTransition listeners, SuspendFunction2 body, ComposableContent modifierFlag, int priority) {
        super(2);
        this.parent = inputState;
        this.block = init;
        this.state = tabIndexFlag;
        this.scope = action;
        this.animations = listeners;
        this.content = body;
        this.pathStore = modifierFlag;
        this.flags = priority;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer)p1;
        ((Number)p2).intValue();
        // The value 1 is ORed into the stored flags before ComposeUtils.updateChangedFlags adjusts
        // them, so stored flags of 6 enter the update as 7.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        AnimatedEnterExitImpl.show(this.parent, this.block, this.state, this.scope, this.animations, this.content, this.pathStore, composer, changed);
        return Unit.INSTANCE;
    }
}
