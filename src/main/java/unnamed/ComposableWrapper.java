package unnamed;

import kotlin.Unit;

public final class ComposableWrapper extends Lambda implements SuspendFunction2 {
    public final nr2 parent;
    public final Options block;
    public final ib1 state;
    public final vd0 scope;
    public final te0 animations;
    public final SuspendFunction2 content;
    public final ws pathStore;
    public final int flags;

    public ComposableWrapper(nr2 inputState, Options init, ib1 tabIndexFlag, vd0 action, te0 listeners, SuspendFunction2 body, ws modifierFlag, int priority) {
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
        im0 composer = (im0)p1;
        ((Number)p2).intValue();
        // Sets the lowest bit of the stored flags before recomposing the content.
        int changed = vq.T(this.flags | 1);
        m7.a(this.parent, this.block, this.state, this.scope, this.animations, this.content, this.pathStore, composer, changed);
        return Unit.INSTANCE;
    }
}
