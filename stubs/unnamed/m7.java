// Stand-in for Compose animation's AnimatedEnterExitImpl: records the transition it animates by, in its own restart group.
package unnamed;

public final class m7 {
    private static final int KEY = 1312066813;

    private m7() {
    }

    public static void a(nr2 transition, ll0 visible, NestedScrollConnection modifier, vd0 enter, te0 exit, pl0 shouldDisposeBlock, OpaqueSlot content, im0 composer, int changed) {
        composer.X(KEY);
        ((Composer) composer).record("transition", transition);
        iw1 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableWrapper(transition, visible, modifier, enter, exit, shouldDisposeBlock, content, changed);
        }
    }
}
