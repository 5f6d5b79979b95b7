package unnamed;

import kotlin.Unit;

/**
 * A clickable settings row with an optional title, icon and switch state, and trailing content.
 */
public final class SwitchRow {
    /**
     * The group key must stay the same across recompositions of this row.
     */
    private static final int KEY = 1042382011;

    /** The key mapping a selection reads its copy shortcut from. */
    public static final KeyMapping keyMapping = KeyMapping.DEFAULT;

    private SwitchRow() {
    }

    /** Records the click action, the title and icon when given, and the switch state. */
    public static void show(Callback onClick, ModifierElement modifier, boolean checked, String title, Integer icon,
            SuspendFunction2 content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(KEY);
        composer.record("click", onClick);
        // An absent title or icon is not recorded at all, rather than recorded as null.
        if (title != null) {
            composer.record("text", title);
        }
        if (icon != null) {
            composer.record("icon", icon);
        }
        composer.record("checked", checked);
        if (content != null) {
            content.invoke(composer, 0);
        }
        RecomposeScope scope = composer.endRestartGroup();
        // With a scope, the row re-runs itself with the same arguments on restart. A null scope
        // keeps no restart block.
        if (scope != null) {
            scope.block = (SuspendFunction2) (c, f) -> {
                show(onClick, modifier, checked, title, icon, content, (Composer) c, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }
}
