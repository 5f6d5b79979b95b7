// Stand-in for Compose UI's DrawScope drawPath/drawRect with default arguments: each set mask bit takes that parameter's default.
package unnamed;

public final class DrawHelpers {
    private DrawHelpers() {
    }

    /** Mask bits 4 and 8 default alpha to 1 and the style to a fill (null). */
    public static void drawPath(ContentCanvas canvas, PathShape path, FillBrush brush, float alpha, Object style, int mask) {
        canvas.drawPath(path, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? null : style);
    }

    /**
     * Mask bits 2, 4, 8 and 16 default the top left to the origin, the size to the canvas size
     * less the top left, alpha to 1 and the style to a fill (null).
     */
    public static void drawRect(ContentCanvas canvas, FillBrush brush, long topLeft, long size, float alpha, Object style, int mask) {
        long origin = (mask & 2) != 0 ? 0L : topLeft;
        long canvasSize = canvas.getSize();
        long area = (mask & 4) == 0 ? size : packFloats(
                Float.intBitsToFloat((int) (canvasSize >> 32)) - Float.intBitsToFloat((int) (origin >> 32)),
                Float.intBitsToFloat((int) canvasSize) - Float.intBitsToFloat((int) origin));
        canvas.drawRect(brush, origin, area, (mask & 8) != 0 ? 1.0F : alpha, (mask & 16) != 0 ? null : style);
    }

    static long packFloats(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
