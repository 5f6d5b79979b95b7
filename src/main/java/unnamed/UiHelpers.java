package unnamed;

import android.text.TextPaint;

import kotlin.Unit;

/**
 * The paged list's item row, and the text, density and colour helpers the UI files share.
 */
public final class UiHelpers {
    private static final int ITEM_KEY = 1262813412;

    /** Key of the composition local holding the Density. */
    public static final Object DENSITY = new Object();

    /** Colour of a chip's container (surface container), resolved by ColorResolver. */
    public static final Object containerColorToken = 0xFFF3EDF7L;

    private UiHelpers() {
    }

    /**
     * One row of the paged list: shows the item's title and, when enabled, hands the item to
     * onClick when clicked.
     */
    public static void renderItem(PagedItem item, int index, Options onClick, boolean enabled, UiComposer composer, int changed) {
        Composer c = (Composer) composer;
        c.startRestartGroup(ITEM_KEY);
        c.record("text", item.getTitle());
        if (enabled) {
            // The click passes this row's item, not its index, to onClick.
            c.record("click", (Callback) () -> onClick.invoke(item));
        }
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            // Set only when the group can restart; the rerun sees the same item and flags.
            scope.block = (SuspendFunction2) (next, flags) -> {
                renderItem(item, index, onClick, enabled, (UiComposer) next, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /** Sets the paint's alpha from a 0..1 fraction; NaN leaves it unchanged. */
    public static void applyAlpha(TextPaint paint, float alpha) {
        // Without this check NaN would round to alpha 0, fully transparent.
        if (!Float.isNaN(alpha)) {
            // 0.5 gives round(127.5) = 128; values outside 0..1 clamp, so 2 gives 255.
            paint.setAlpha(Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255));
        }
    }
}
