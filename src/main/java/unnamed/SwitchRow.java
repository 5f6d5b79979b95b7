package unnamed;

/**
 * A clickable settings row with an optional title, icon and switch state, and trailing content.
 */
public final class SwitchRow {
    private static final int KEY = 1042382011;

    private SwitchRow() {
    }

    /**
     * Bits 1 to 5 of defaults mark modifier, checked, title, icon and content as left out; a
     * left-out modifier or content is the empty one.
     */
    public static void show(Callback onClick, ModifierElement modifier, boolean checked, String title, Integer icon,
            SuspendFunction2 content, Composer composer, int changed, int defaults) {
        composer.X(KEY);
        composer.record("click", onClick);
        if (title != null) {
            composer.record("text", title);
        }
        if (icon != null) {
            composer.record("icon", icon);
        }
        if ((defaults & 2) == 0) {
            composer.record("checked", checked);
        }
        if (content != null) {
            content.invoke(composer, 0);
        }
        iw1 scope = composer.r();
        if (scope != null) {
            ModifierElement givenModifier = modifier;
            scope.d = (SuspendFunction2) (c, f) -> {
                show(onClick, givenModifier, checked, title, icon, content, (Composer) c, changed | 1, defaults);
                return UnitValue.INSTANCE;
            };
        }
    }
}
