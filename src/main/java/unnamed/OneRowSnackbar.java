package unnamed;

/**
 * Compose material3's OneRowSnackbar in the Compose stand-in: composes the action and
 * dismiss-action slots on one row.
 */
public final class OneRowSnackbar {
    private OneRowSnackbar() {
    }

    public static void show(ComposableContent text, SuspendFunction2 action, SuspendFunction2 dismissAction, TextStyle actionTextStyle, long actionColor, long dismissActionColor, UiComposer composer, int changed) {
        composer.startRestartGroup(-903235475);
        // The action is composed before the dismiss action; a null slot is skipped, and each gets
        // changed 0.
        if (action != null) {
            action.invoke(composer, 0);
        }
        if (dismissAction != null) {
            dismissAction.invoke(composer, 0);
        }
        composer.endRestartGroup();
    }
}
