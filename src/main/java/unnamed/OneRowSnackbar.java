package unnamed;

/**
 * Compose material3's OneRowSnackbar in the Compose stand-in: composes the action and
 * dismiss-action slots on one row.
 */
public final class OneRowSnackbar {
    private OneRowSnackbar() {
    }

    public static void show(ws text, pl0 action, pl0 dismissAction, ko2 actionTextStyle, long actionColor, long dismissActionColor, UiComposer composer, int changed) {
        composer.startRestartGroup(-903235475);
        if (action != null) {
            action.f(composer, 0);
        }
        if (dismissAction != null) {
            dismissAction.f(composer, 0);
        }
        composer.endRestartGroup();
    }
}
