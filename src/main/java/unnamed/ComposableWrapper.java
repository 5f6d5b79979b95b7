package unnamed;

import kotlin.Unit;

public final class ComposableWrapper extends ty0 implements pl0 {
    public final nr2 parent;
    public final ll0 block;
    public final NestedScrollConnection state;
    public final vd0 scope;
    public final te0 animations;
    public final pl0 content;
    public final OpaqueSlot pathStore;
    public final int flags;

    public ComposableWrapper(nr2 inputState, ll0 init, NestedScrollConnection tabIndexFlag, vd0 action, te0 listeners, pl0 body, OpaqueSlot modifierFlag, int priority) {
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
    public final Object f(Object p1, Object p2) {
        im0 composer = (im0)p1;
        ((Number)p2).intValue();
        // Sets the lowest bit of the stored flags before recomposing the content.
        int changed = vq.T(this.flags | 1);
        m7.a(this.parent, this.block, this.state, this.scope, this.animations, this.content, this.pathStore, composer, changed);
        return Unit.INSTANCE;
    }
}
