// Stand-in for Compose UI's Constraints (packed into a long by create) and, as instances, the PointerEvent the stylus node receives.
package unnamed;

import kotlin.ranges.RangesKt;

public final class Constraints {
    /** A bound with no limit. */
    public static final int INFINITY = Integer.MAX_VALUE;
    private static final int OPEN = 0xFFFF;

    public final boolean stylusDown;

    public Constraints(boolean stylusDown) {
        this.stylusDown = stylusDown;
    }

    /**
     * Constraints(minWidth, maxWidth, minHeight, maxHeight) with defaults: bit i of mask set
     * gives parameter i its default (0 for a minimum, INFINITY for a maximum).
     */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        if ((mask & 1) != 0) minWidth = 0;
        if ((mask & 2) != 0) maxWidth = INFINITY;
        if ((mask & 4) != 0) minHeight = 0;
        if ((mask & 8) != 0) maxHeight = INFINITY;
        return ((long) pack(minWidth) << 48) | ((long) pack(maxWidth) << 32) | ((long) pack(minHeight) << 16) | pack(maxHeight);
    }

    public static int minWidth(long constraints) {
        return unpack(constraints >>> 48);
    }

    public static int maxWidth(long constraints) {
        return unpack(constraints >>> 32);
    }

    public static int minHeight(long constraints) {
        return unpack(constraints >>> 16);
    }

    public static int maxHeight(long constraints) {
        return unpack(constraints);
    }

    /** Whether the max width is bounded. */
    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != INFINITY;
    }

    /** fitPrioritizingWidth: the constraints of these bounds. */
    public static long fitPrioritizingWidth(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight, 0);
    }

    /** constrain: a size (width in the high int) coerced into the constraints. */
    public static long constrain(long constraints, long size) {
        int width = RangesKt.coerceIn((int) (size >> 32), minWidth(constraints), maxWidth(constraints));
        int height = RangesKt.coerceIn((int) size, minHeight(constraints), maxHeight(constraints));
        return ((long) width << 32) | (height & 0xffffffffL);
    }

    private static int pack(int value) {
        // Bounds above 65534 clamp to it here without error; Compose's Constraints holds larger
        // ones and throws on negative or crossed bounds.
        return value == INFINITY ? OPEN : Math.min(value, OPEN - 1);
    }

    private static int unpack(long bits) {
        int value = (int) (bits & OPEN);
        return value == OPEN ? INFINITY : value;
    }
}
