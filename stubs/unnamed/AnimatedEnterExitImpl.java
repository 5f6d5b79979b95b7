// Stand-in for Compose animation's AnimatedEnterExitImpl: records the transition it animates by, in its own restart group.
package unnamed;

public final class AnimatedEnterExitImpl {
    private static final int KEY = 1312066813;

    private AnimatedEnterExitImpl() {
    }

    public static void show(Transition transition, Options visible, NestedScrollConnection modifier, EnterTransition enter, ExitTransition exit, SuspendFunction2 shouldDisposeBlock, ComposableContent content, UiComposer composer, int changed) {
        // The content is never composed in this stub, unlike Compose, which composes it while the
        // transition shows it.
        composer.startRestartGroup(KEY);
        ((Composer) composer).record("transition", transition);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableWrapper(transition, visible, modifier, enter, exit, shouldDisposeBlock, content, changed);
        }
    }
}
