// Stand-in for Compose UI's geometry helpers: Rect to RectF, and TouchBoundsExpansion packing.
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

public final class Geometry {
    private Geometry() {
    }

    public static RectF toRectF(Rect rect) {
        return new RectF(rect);
    }

    /** Packs four pixel sizes (start, top, end, bottom), rounded, 16 bits each. */
    public static long packBounds(float start, float top, float end, float bottom) {
        return ((long) (Math.round(start) & 0xFFFF) << 48) | ((long) (Math.round(top) & 0xFFFF) << 32)
                | ((long) (Math.round(end) & 0xFFFF) << 16) | (Math.round(bottom) & 0xFFFF);
    }
}
