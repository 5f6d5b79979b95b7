package unnamed;

import kotlin.Unit;

/**
 * Content lambdas that capture nothing, made once.
 */
public final class ContentLambdas {
    /** Trailing content of a sheet item row: a chevron showing that the item opens a sheet. */
    public static final SuspendFunction2 sheetItemContent = (composer, changed) -> {
        ((Composer) composer).record("icon", "chevron");
        // changed is ignored, so the row records the same chevron every time.
        return Unit.INSTANCE;
    };

    private ContentLambdas() {
    }
}
