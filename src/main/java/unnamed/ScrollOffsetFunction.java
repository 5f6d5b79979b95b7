/*
 * Graphics-layer block that stretches or shrinks a layer vertically by how far the scroll position
 * falls short of its maximum, pivoting at the top center. Kind 0 scales by (remaining + h) / h and
 * any other kind by the reciprocal. Here h is the float stored in the low 32 bits of the layer's
 * packed size.
 */
package unnamed;

import kotlin.Unit;

public final class ScrollOffsetFunction implements Options {
    public final int kind;
    public final ScrollState state;

    public ScrollOffsetFunction(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.state = scrollState;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        float scaleY = 1.0f;
        float remaining = 0.0f;
        ScrollState scrollState = this.state;
        GraphicsLayerScope layerScope = (GraphicsLayerScope) input;
        switch (this.kind) {
            case 0:
                ScrollMeasurement scrollMeasurement = scrollState.measurement;
                float position = scrollMeasurement.position.floatValue();
                float max = scrollMeasurement.range().maxValue();
                // At or past the maximum, remaining stays 0 and the scale stays 1.
                if (position < max) {
                    remaining = max - position;
                }
                if (remaining > 0.0f) {
                    // Example: a maximum of 100, a position of 40 and h of 200 give remaining 60
                    // and a scale of 260 / 200 = 1.3.
                    scaleY = (remaining + Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L))) / Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L));
                }
                layerScope.setScaleY(scaleY);
                layerScope.setTransformOrigin(TransformOrigin.of(0.5f, 0.0f));
                return unit;
            default:
                ScrollMeasurement measurement = scrollState.measurement;
                float current = measurement.position.floatValue();
                float limit = measurement.range().maxValue();
                if (current < limit) {
                    remaining = limit - current;
                }
                if (remaining > 0.0f) {
                    // With the same numbers the scale is 1 / 1.3, about 0.77, which undoes kind
                    // 0's stretch.
                    scaleY = 1.0f / ((remaining + Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L))) / Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L)));
                }
                layerScope.setScaleY(scaleY);
                layerScope.setTransformOrigin(TransformOrigin.of(0.5f, 0.0f));
                return unit;
        }
    }
}
