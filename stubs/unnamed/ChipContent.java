// Stand-in for Compose material3's chip content layout: records the container colour and composes the leading, label and trailing slots.
package unnamed;

public final class ChipContent {
    private static final int KEY = -782878228;

    private ChipContent() {
    }

    public static void layout(ComposableLambda label, Object labelTextStyle, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon,
            ShapeSpec shape, long containerColor, long tokenColor, long labelColor, long leadingIconColor, long trailingIconColor,
            UiComposer composer, int changed) {
        // The label style and the colours other than the container's are ignored here, unlike
        // Compose, which provides them to the slots.
        Composer c = (Composer) composer;
        c.startRestartGroup(KEY);
        c.record("color", containerColor);
        if (leadingIcon != null) {
            leadingIcon.invoke(c, 0);
        }
        label.invoke(c, 0);
        if (trailingIcon != null) {
            trailingIcon.invoke(c, 0);
        }
        c.endRestartGroup();
    }
}
