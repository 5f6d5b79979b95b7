/*
 * Hands out fresh EditorBoundsInfo builders through one static factory.
 */
package unnamed;

import android.view.inputmethod.EditorBoundsInfo;

/**
 * Makes the platform's EditorBoundsInfo builders.
 */
public final class EditorBoundsCompat {
    private EditorBoundsCompat() {
    }

    /**
     * Each call returns a new builder, so callers never share one.
     */
    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
