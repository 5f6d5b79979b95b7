package unnamed;

import kotlin.Unit;

/**
 * Runs one of three layout steps chosen by mode: 0 rebuilds child ordering after a layout pass, 1
 * forwards a value to the placeable, any other value places the node.
 */
public final class NodeLayoutTask extends ty0 implements al0 {
    public final int mode;
    public final m91 coordinator;

    public NodeLayoutTask(m91 coordinator, int mode) {
        super(0);
        this.mode = mode;
        this.coordinator = coordinator;
    }

    @Override
    public final Object a() {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        m91 coordinator = this.coordinator;
        switch (mode) {
            case 0: {
                uz0 state = coordinator.k;
                state.i = 0;
                de1 nodes = state.a.y();
                Object[] items = nodes.f;
                int count = nodes.h;
                for (int j = 0; j < count; j++) {
                    m91 child = ((qz0)items[j]).L.p;
                    // Keeps the previous order before clearing it, so the later loop can detect
                    // children whose order changed or who were not placed this pass.
                    child.m = child.n;
                    // Integer.MAX_VALUE marks a child as not yet placed; it stays so unless the
                    // layout pass below assigns a real order.
                    child.n = Integer.MAX_VALUE;
                    child.y = false;
                    if (child.q == oz0.InLayoutBlock) {
                        child.q = oz0.NotUsed;
                    }
                }
                qz0 root = state.a;
                qz0 lookaheadRoot = state.a;
                de1 nodes2 = root.y();
                Object[] items2 = nodes2.f;
                int count2 = nodes2.h;
                for (int j = 0; j < count2; j++) {
                    ((qz0)items2[j]).L.p.C.d = false;
                }
                // The flag is set on every child before the layout block runs and cleared right
                // after, so it is only raised for the duration of that call.
                if (coordinator.n().p) {
                    kd1 list = (kd1)lookaheadRoot.n();
                    int layoutCount = ((de1)list.g).h;
                    for (int j = 0; j < layoutCount; j++) {
                        ((uf1)((qz0)list.get(j)).K.e).p = true;
                    }
                }
                coordinator.n().v0().b();
                if (coordinator.n().p) {
                    kd1 list = (kd1)lookaheadRoot.n();
                    int layoutCount = ((de1)list.g).h;
                    for (int j = 0; j < layoutCount; j++) {
                        ((uf1)((qz0)list.get(j)).K.e).p = false;
                    }
                }
                de1 nodes3 = lookaheadRoot.y();
                Object[] items3 = nodes3.f;
                int count4 = nodes3.h;
                for (int j = 0; j < count4; j++) {
                    qz0 node = (qz0) items3[j];
                    uz0 nodeState = node.L;
                    // A child whose recorded order differs from its new one forces the root to be
                    // invalidated and laid out again.
                    if (nodeState.p.m != node.v()) {
                        lookaheadRoot.O();
                        lookaheadRoot.B();
                        // A child still at Integer.MAX_VALUE was not placed in this pass, so it is
                        // released rather than kept.
                        if (node.v() == Integer.MAX_VALUE) {
                            if (nodeState.c || jq.S(node)) {
                                b71 owner = nodeState.q;
                                owner.getClass();
                                owner.h0(false);
                            }
                            nodeState.p.j0();
                        }
                    }
                }
                de1 nodes4 = lookaheadRoot.y();
                Object[] items4 = nodes4.f;
                int count5 = nodes4.h;
                // Copies each child's current flag into its previous-pass slot, so the next pass
                // compares against this one.
                for (int j = 0; j < count5; j++) {
                    rz0 rz = ((qz0)items4[j]).L.p.C;
                    rz.e = rz.d;
                }
                return unit;
            }
            case 1: {
                coordinator.k.a().d(coordinator.G);
                return unit;
            }
            default: {
                uz0 state = coordinator.k;
                v61 owner = state.a().v;
                gq1 scope;
                // Falls back to the placement scope of the owning view when the placeable has no
                // parent scope.
                if (owner != null) {
                    scope = owner.q;
                } else {
                    scope = ((AndroidComposeView)tz0.a(state.a)).getPlacementScope();
                }
                // Both branches place identically; only the options passed as the last argument
                // differ, null when none were set.
                ll0 options = coordinator.L;
                if (options == null) {
                    hq1 placeable = state.a();
                    long offset = coordinator.M;
                    float zIndex = coordinator.N;
                    scope.g(placeable);
                    placeable.X(hv0.c(offset, placeable.j), zIndex, null);
                } else {
                    hq1 placeable = state.a();
                    long offset = coordinator.M;
                    float zIndex = coordinator.N;
                    scope.g(placeable);
                    placeable.X(hv0.c(offset, placeable.j), zIndex, options);
                }
                return unit;
            }
        }
    }
}
