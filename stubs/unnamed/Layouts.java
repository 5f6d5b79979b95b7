// Stand-in for Compose material3's Snackbar(modifier, action, dismissAction, shape, colours..., content): composes content, action and dismiss action.
package unnamed;

public final class Layouts {
    private static final int KEY = -1235788955;

    private Layouts() {
    }

    public static void layoutContent(ModifierElement modifier, SuspendFunction2 action, SuspendFunction2 dismissAction, Typography shape,
            long containerColor, long contentColor, long actionContentColor, long dismissActionContentColor, ComposableLambda content,
            Composer composer, int changed) {
        // Ignores modifier, shape and the colours, which Material3's Snackbar applies to its
        // Surface; only the slots are composed here.
        composer.startRestartGroup(KEY);
        content.invoke(composer, 0);
        if (action != null) {
            action.invoke(composer, 0);
        }
        if (dismissAction != null) {
            dismissAction.invoke(composer, 0);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentLayoutHolder(modifier, action, dismissAction, shape, containerColor, contentColor, actionContentColor,
                    dismissActionContentColor, content, changed);
        }
    }
}
