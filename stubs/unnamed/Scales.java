// Stand-in for Material3's predictive-back sheet scaling: the sheet shrinks by up to 48 dp across and 24 dp down as the back gesture progresses.
package unnamed;

public final class Scales {
    private Scales() {
    }

    public static float scaleX(LayerScope layer, float progress) {
        return shrink(Float.intBitsToFloat((int) (layer.size >> 32)), layer.toPx(48.0F), progress);
    }

    public static float scaleY(LayerScope layer, float progress) {
        return shrink(Float.intBitsToFloat((int) layer.size), layer.toPx(24.0F), progress);
    }

    private static float shrink(float length, float maxShrink, float progress) {
        if (Float.isNaN(length) || length == 0.0F) {
            return 1.0F;
        }
        return 1.0F - progress * Math.min(maxShrink, length) / length;
    }
}
